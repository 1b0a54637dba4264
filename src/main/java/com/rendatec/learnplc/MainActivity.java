/*
 * Fills a vertical list of cards from the database node named by nodePath(), turning each child's
 * title into a PlcTutorialModel. onCreate attaches the adapter from createAdapter() before
 * starting a one-time read. The adapter and the read's listener share plcTutorialModels: the
 * listener appends to it and then tells the adapter to redraw. Subclasses change only the path and
 * the adapter, through the two protected hooks.
 */
package com.rendatec.learnplc;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rendatec.learnplc.adapter.CustomChooseAdapter;
import com.rendatec.learnplc.model.PlcTutorialModel;

import java.util.ArrayList;

/**
 * Launcher. It loads the children of "categories" into a list of choice cards; Plc_Advancetage
 * reuses it for the topics of one category.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Empty at first draw and filled only when the read answers; any adapter returned by
     * createAdapter must wrap this list, or the notify below shows nothing.
     */
    ArrayList<PlcTutorialModel> plcTutorialModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.Adapter<?> adapter = createAdapter();
        recycler_view.setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference(nodePath()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A node that is missing or has no children leaves the list empty; only "title" is
                // read, so imageURL stays null, and a child without a title gives a null name.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    PlcTutorialModel plcTutorialModel = new PlcTutorialModel();
                    plcTutorialModel.setName(snapshot.child("title").getValue(String.class));
                    plcTutorialModels.add(plcTutorialModel);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read only shows a short toast, and the list stays empty.
                Toast.makeText(MainActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected String nodePath() {
        return "categories";
    }

    protected RecyclerView.Adapter<?> createAdapter() {
        return new CustomChooseAdapter(this, plcTutorialModels);
    }
}
