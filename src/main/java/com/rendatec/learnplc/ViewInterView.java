/*
 * Shows one topic's items, read once from the Firebase Realtime Database node
 * "subchildcategories/<topicname>". Each child's "title" and "thumbnail" become a
 * PlcTutorialModel, appended to the list that ViewAdapter renders. The toolbar's back and share
 * buttons route through onClick. onCreate also runs the AppRate rating check. getIntroductionData
 * loads an image through the inner DownloadImageTask, and tapping that image downloads the same
 * URL again into a zoomable PhotoView dialog. The loading indicator is hidden when the read
 * succeeds with data, when it fails, and after each image download completes.
 */
package com.rendatec.learnplc;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rendatec.learnplc.adapter.ViewAdapter;
import com.rendatec.learnplc.model.PlcTutorialModel;
import com.wang.avi.AVLoadingIndicatorView;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class ViewInterView extends AppCompatActivity implements View.OnClickListener {
    ScheduledExecutorService scheduler;
    /**
     * Loading indicator. It is shown only through showMe, and hidden by the Firebase callbacks,
     * hideMe and every DownloadImageTask.onPostExecute.
     */
    AVLoadingIndicatorView avi;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView recycler_view;
    private ViewAdapter adapter;
    private String introduction;
    String subcat;
    String topicname;
    PhotoView photoView;
    private ImageView image_view;
    private Toolbar toolbar;
    DatabaseReference dbTopic;

    /**
     * ImagePath holds the last URL given to getIntroductionData. Tapping the image reads it so the
     * zoom dialog can download the same picture.
     */
    String category, ImagePath;
    ArrayList<PlcTutorialModel> plcTutorialModels = new ArrayList<>();
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;
    
    int countview = 0;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        // "category" becomes the toolbar title, and "topicname" picks the Firebase node to read,
        // so the caller must supply both.
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        subcat = intent.getStringExtra("subcat");
        topicname = intent.getStringExtra("topicname");

        toolbar = findViewById(R.id.toolbar);

        LinearLayout ll_back = toolbar.findViewById(R.id.ll_back);
        TextView textView = toolbar.findViewById(R.id.tx_title);
        ImageView img_share = toolbar.findViewById(R.id.img_share);

        ll_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        textView.setText(category);

        avi = findViewById(R.id.avi);
        image_view = findViewById(R.id.image_view);

        recycler_view = findViewById(R.id.recycler_inter_view);
        // Declares that the RecyclerView's own size does not depend on its contents, so adding
        // rows does not re-measure the view itself.
        recycler_view.setHasFixedSize(true);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));


        // The adapter below receives this same list instance, which lets the Firebase callback
        // append to it and redraw with notifyDataSetChanged alone.
        plcTutorialModels = new ArrayList<PlcTutorialModel>();


        adapter = new ViewAdapter(this, plcTutorialModels);
        recycler_view.setAdapter(adapter);

        dbTopic = FirebaseDatabase.getInstance().getReference("subchildcategories").child(topicname);
        // keepSynced(true) keeps a local copy of this node up to date, so later reads can be
        // answered from the cache.
        dbTopic.keepSynced(true);
        // A single-value listener fires once with the node's current contents; later changes on
        // the server are not delivered.
        dbTopic.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node is missing, the list stays empty and the indicator keeps showing.
                if (dataSnapshot.exists()) {

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        snapshot.getKey();
                        // getValue returns null when a child field is absent, so title or urlImage
                        // may be null. String.valueOf turns that into "null" for the logs.
                        String title = snapshot.child("title").getValue(String.class);
                        String urlImage = snapshot.child("thumbnail").getValue(String.class);
                        Log.d("title", String.valueOf(title));
                        Log.d("imageurl", String.valueOf(urlImage));
                        PlcTutorialModel plcTutorialModel=new PlcTutorialModel();
                        plcTutorialModel.setName(title);
                        plcTutorialModel.setImageURL(urlImage);
                        plcTutorialModels.add(plcTutorialModel);

                    }
                    // The whole list is redrawn once, after every child has been appended.
                    adapter.notifyDataSetChanged();
                    avi.hide();

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                avi.hide();
                Toast.makeText(ViewInterView.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        rateme();

        if (countview>=2){
            Toast.makeText(this, "click is enough", Toast.LENGTH_SHORT).show();

        }
    }

    public void rateme() {
        // With install days 0 and launch times 3, monitor() counts this call as a launch. The
        // dialog can then first appear on the third creation of this screen, and "later" waits 2
        // days before asking again.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(ViewInterView.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    public void showMe(){
        avi.show();
    }
    public void hideMe(){
        avi.hide();
    }

    /**
     * Only reassigns the field; the adapter keeps the list instance it was built with.
     */
    public void getArrayDetail(final ArrayList<PlcTutorialModel> plcTutorialModels){
        this.plcTutorialModels=plcTutorialModels;
    }

    /**
     * ImagePath is stored and the click listener set here, so the image is tappable only after
     * this call. The download runs in the background and hides the indicator when done.
     */
    public void getIntroductionData(String string){
        Log.d("stringImage",string);
        ImagePath = string;
        image_view.setVisibility(View.VISIBLE);
        image_view.setOnClickListener(this);
        new DownloadImageTask(image_view).execute(string);
        ((TextView) findViewById(R.id.tx_introduction)).setText(introduction);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_back:
                onBackPressed();
                break;
            // Each tap builds a new dialog and downloads ImagePath again into its PhotoView; the
            // bitmap already shown is not reused.
            case R.id.image_view:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View dialogView = getLayoutInflater().inflate(R.layout.custom_zoom_dialog, null);
                photoView = dialogView.findViewById(R.id.photo_view);
                new DownloadImageTask(photoView).execute(ImagePath);
                builder.setView(dialogView);
                builder.create().show();
                break;

            case R.id.img_share:
                shareData();
                break;

            default:
                break;

        }


    }

    /**
     * A failure to start the chooser is caught and ignored, so nothing is shown to the user.
     */
    protected void shareData() {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "PLCScand Tutorial the Educational app, Happy Learning");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLearn Better way of PLC Programming With Scada Tools.\n\n" + "https://play.google.com/store/apps/details?id=com.rendatec.learnplc" + "\n\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Declared as an inner class so onPostExecute can call the activity's hideMe on the UI thread.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            try {
                this.bmImage = bmImage;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * Only the first URL is used. The stream closes on every path, and any failure returns
         * null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the main thread. A null result clears the target's image instead of keeping the
         * old bitmap.
         */
        protected void onPostExecute(Bitmap result) {
            hideMe();
            bmImage.setImageBitmap(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


}
