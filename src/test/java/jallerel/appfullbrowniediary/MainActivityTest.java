/*
 * Checks the chapter list end to end in Robolectric: row titles and lock overlays, the loaded
 * image, reading an opened chapter, buying one, refusing an unaffordable one, and parsing. Each
 * test starts a fresh activity over the packaged book asset. The row helper runs pending
 * main-looper work before looking up a holder, so assertions see the latest binding.
 */
package jallerel.appfullbrowniediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import jallerel.appfullbrowniediary.helpers.Constants;
import jallerel.appfullbrowniediary.helpers.DriverFullBrownieDiary;
import jallerel.appfullbrowniediary.helpers.RecyclerViewAdapter;

import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    private MainActivity activity;
    private DriverFullBrownieDiary driver;
    private SharedPreferences settings;

    @Before
    public void start() {
        // Picasso is registered before the activity starts, so the row image loads the test waits
        // on can run.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.setupActivity(MainActivity.class);
        driver = (DriverFullBrownieDiary) activity.getApplication();
        settings = activity.getSharedPreferences(Constants.PREFS_NAME, 0);
    }

    private RecyclerViewAdapter.ViewHolder row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content frame is the RecyclerView that MainActivity sets as its
        // whole content.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (RecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsChaptersAndTapReadsAnOpenedOne() throws Exception {
        for (int i = 0; i < 12; i++) {
            assertEquals("Chapter " + (i + 1), row(i).text.getText().toString());
            // Rows 0 to 9 start opened, with the lock overlay gone; rows 10 and 11 start locked.
            assertEquals(i < 10 ? View.GONE : View.VISIBLE, row(i).imageViewLook.getVisibility());
            assertNotNull(row(i).text.getBackground());
        }
        // Picasso decodes off the main thread, so the loop sleeps in real time and then advances
        // the looper, giving up after 50 tries.
        for (int n = 0; n < 50 && row(0).imageViewBgr.getDrawable() == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Picasso scales the 32x24 asset to fit; not_image would be square.
        Bitmap image = ((BitmapDrawable) row(0).imageViewBgr.getDrawable()).getBitmap();
        // The ratio holds only for 4:3, for example 32 × 3 = 96 = 24 × 4.
        assertEquals(image.getWidth() * 3, image.getHeight() * 4);
        row(1).itemView.performClick();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Text 2", message.getText().toString());
    }

    @Test
    public void coinsUnlockAChapterAtItsPriceAndTooFewSaySo() throws Exception {
        row(10).itemView.performClick();
        assertEquals(View.GONE, row(10).imageViewLook.getVisibility());
        // Buying row 10 leaves exactly 30 coins.
        assertEquals("Coins: 30", activity.getTitle().toString());
        // With 30 coins left row 11 stays locked, so its price is above 30.
        row(11).itemView.performClick();
        assertEquals(View.VISIBLE, row(11).imageViewLook.getVisibility());
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves the saved balance unchanged.
        assertEquals(30, settings.getInt(Constants.KEY_POINT, 0));
        // Parsing again with the same preferences shows that the unlock was saved and is restored.
        driver.parseBookData(new Scanner(activity.getAssets().open("book.json")).useDelimiter("\\A").next(), settings);
        assertTrue(driver.getDiaryDomovoy(10).isOpened());
    }

    @Test
    public void aMissingFieldEndsTheParseThatReplacesTheChapters() {
        // The second entry lacks image, content and price; only the complete first entry is kept.
        driver.parseBookData("[{\"name\":\"a\",\"image\":\"i\",\"content\":\"t\",\"price\":1},{\"name\":\"b\"}]", settings);
        assertEquals(1, driver.getDiaryDomovoy().size());
    }
}
