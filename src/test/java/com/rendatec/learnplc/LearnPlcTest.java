/*
 * Robolectric tests that open the category, topic and launcher screens with intents and check
 * their rows, views, started intents and dialogs. The titles and row counts asserted come from the
 * JSON file the Firebase classes read, so changing that data breaks these tests. Database answers
 * and image loads arrive later on the main looper, so tests poll with runUntil before asserting.
 * AppRate is reset before each test so the rating prompt count and context start fresh.
 */
package com.rendatec.learnplc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatec.learnplc.adapter.ViewInterviewQuestion;
import com.rendatec.learnplc.model.PLCScadaTutorial;
import com.rendatec.learnplc.model.PlcTutorialModel;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LearnPlcTest {

    /** AppRate keeps the context of its first caller in a static field: start each test without it. */
    @Before
    public void forgetAppRate() throws Exception {
        // Reflection on a private field: renaming that field in the library makes every test fail
        // here with NoSuchFieldException.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main thread until done holds, for at most about three seconds. */
    private static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 150 rounds of 20 ms of looper time make about three seconds; the short real sleep lets
        // work on other threads post its results back before the next round.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a caller can assert the result
        // directly.
        return done.getAsBoolean();
    }

    private static ViewInterView openTopic(String category, String topicname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewInterView.class)
                .putExtra("category", category).putExtra("topicname", topicname);
        // setup() takes the activity through create, start and resume, so onCreate has run and its
        // database read is already posted.
        return Robolectric.buildActivity(ViewInterView.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(id);
        // The result is ignored: if no row ever appears this returns after about three seconds
        // rather than failing, which the empty-topic test relies on.
        runUntil(() -> recycler.getChildCount() > 0);
        return recycler;
    }

    private static String text(RecyclerView recycler, int row, int id) {
        // row indexes laid-out child views, not adapter positions, which match only while every
        // row fits on screen.
        return ((TextView) recycler.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** ImageView.setImageBitmap(null) still sets a drawable: look at its bitmap. */
    private static boolean hasBitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }

    private static String imageFile() throws Exception {
        File file = File.createTempFile("intro", ".png");
        file.deleteOnExit();
        // A real 8 by 8 PNG, so an image loader has something decodable at a file URI and the
        // tests need no network.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    @Test
    public void topicScreenListsTheRowsOfItsTopic() throws Exception {
        // Fails unless the manifest names PLCScadaTutorial as the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PLCScadaTutorial);
        ViewInterView activity = openTopic("PLC", "Ladder Logic");
        RecyclerView recycler = list(activity, R.id.recycler_inter_view);

        assertEquals("PLC", ((TextView) activity.findViewById(R.id.tx_title)).getText().toString());
        // Two rows for PLC / Ladder Logic in the test data.
        assertEquals(2, recycler.getChildCount());
        assertEquals("Contacts and coils", text(recycler, 0, R.id.tx_topic));
        assertEquals("Rungs and branches", text(recycler, 1, R.id.tx_topic));
        Spanned title = (Spanned) ((TextView) recycler.getChildAt(0).findViewById(R.id.tx_topic)).getText();
        // The first span on the row title must be bold.
        assertEquals(Typeface.BOLD, title.getSpans(0, title.length(), StyleSpan.class)[0].getStyle());
        // The loading indicator is hidden once rows arrive; compare the empty-topic test, where it
        // stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        // The sample thumbnails point at 127.0.0.1, where nothing serves them: each load fails.
        assertTrue(runUntil(() -> recycler.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && recycler.getChildAt(1).findViewById(R.id.progress_bar).getVisibility() == View.GONE));
    }

    @Test
    public void rowsWithoutTitleOrThumbnailStillShow() throws Exception {
        RecyclerView recycler = list(openTopic("SCADA", "HMI Screens"), R.id.recycler_inter_view);

        assertEquals(3, recycler.getChildCount());
        // Row 1 has no title in the data and must show an empty string rather than crash or show
        // "null".
        assertEquals("", text(recycler, 1, R.id.tx_topic));
        assertEquals("Trends", text(recycler, 2, R.id.tx_topic));
    }

    @Test
    public void topicWithoutNodeLeavesListEmptyAndIndicatorShowing() throws Exception {
        // A topic absent from the data gives a snapshot with no children.
        ViewInterView activity = openTopic("PLC", "No such topic");
        RecyclerView recycler = list(activity, R.id.recycler_inter_view);

        // Item count rather than child count, since no rows are laid out to count.
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avi).getVisibility());
    }

    @Test
    public void backClosesTheTopicScreen() {
        ViewInterView activity = openTopic("PLC", "Timers");
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserForTheStoreLink() {
        ViewInterView activity = openTopic("PLC", "Timers");
        activity.findViewById(R.id.img_share).performClick();

        // The share button starts a chooser that wraps the actual send intent, unpacked below.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("PLCScand Tutorial the Educational app, Happy Learning", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the package id is checked, so the rest of the store link may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.rendatec.learnplc"));
    }

    @Test
    public void ratingPromptShowsOnTheThirdOpening() {
        // The first two openings must not show the prompt; the third must.
        openTopic("PLC", "Timers");
        openTopic("PLC", "Timers");
        assertNull(ShadowDialog.getLatestDialog());
        openTopic("PLC", "Timers");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void introImageOpensTheZoomDialog() throws Exception {
        ViewInterView activity = openTopic("PLC", "Timers");
        ImageView image = activity.findViewById(R.id.image_view);
        // Calls getIntroductionData directly with a local file URI instead of waiting for database
        // data, so the image appears without a server.
        activity.getIntroductionData(imageFile());

        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(runUntil(() -> hasBitmap(image)));
        // A click on the intro image opens an AlertDialog that loads the same image into
        // photo_view.
        image.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView photo = dialog.findViewById(R.id.photo_view);
        assertTrue(dialog.isShowing());
        assertTrue(runUntil(() -> hasBitmap(photo)));
    }

    @Test
    public void viewInterviewQuestionShowsItsRows() throws Exception {
        // A bare Activity hosts the adapter, so it is tested apart from ViewInterView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlcTutorialModel model = new PlcTutorialModel();
        model.setName("<i>Counters</i>");
        model.setImageURL(imageFile());
        ArrayList<PlcTutorialModel> models = new ArrayList<>();
        models.add(model);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new ViewInterviewQuestion(activity, models));
        activity.setContentView(recycler);

        assertTrue(runUntil(() -> recycler.getChildCount() == 1));
        // The italic tags in the name must not appear in the row text.
        assertEquals("Counters", text(recycler, 0, R.id.tx_topic));
        ImageView image = recycler.getChildAt(0).findViewById(R.id.image_view);
        assertTrue(runUntil(() -> hasBitmap(image)));
    }

    @Test
    public void launcherListsCategoriesAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = list(activity, R.id.recycler_view);

        assertEquals(2, recycler.getChildCount());
        assertEquals("PLC", text(recycler, 0, R.id.txt_cv));
        assertEquals("SCADA", text(recycler, 1, R.id.txt_cv));
        // Tapping the second card must start Plc_Advancetage with that card's name as the
        // "category" extra.
        recycler.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Plc_Advancetage.class.getName(), next.getComponent().getClassName());
        assertEquals("SCADA", next.getStringExtra("category"));
    }

    @Test
    public void categoryScreenListsTopicsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Plc_Advancetage.class).putExtra("category", "PLC");
        Plc_Advancetage activity = Robolectric.buildActivity(Plc_Advancetage.class, intent).setup().get();
        RecyclerView recycler = list(activity, R.id.recycler_view);

        assertEquals(2, recycler.getChildCount());
        assertEquals("Timers", text(recycler, 1, R.id.tx_topic));
        recycler.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewInterView.class.getName(), next.getComponent().getClassName());
        // Opens the topic screen from the exact intent the click produced, so the extras passed
        // along are what is tested.
        ViewInterView topic = Robolectric.buildActivity(ViewInterView.class, next).setup().get();
        RecyclerView rows = list(topic, R.id.recycler_inter_view);
        assertEquals("PLC", next.getStringExtra("category"));
        assertEquals(1, rows.getChildCount());
        assertEquals("TON and TOF", text(rows, 0, R.id.tx_topic));
    }
}
