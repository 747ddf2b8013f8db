/*
 * Shows the book's chapters as a scrolling list and lets the user read opened chapters or buy
 * locked ones with coins. On first creation the chapter file is read from assets and handed to the
 * shared application object together with the preferences. The coin balance lives in a static
 * field and is copied to and from preferences. A tap on a row either shows the chapter text or
 * spends coins to unlock it, updating memory, preferences, the row and the title together.
 */
package jallerel.appfullbrowniediary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jallerel.appfullbrowniediary.helpers.Constants;
import jallerel.appfullbrowniediary.helpers.DiaryDomovoy;
import jallerel.appfullbrowniediary.helpers.DriverFullBrownieDiary;
import jallerel.appfullbrowniediary.helpers.RecyclerViewAdapter;

import java.io.IOException;
import java.util.Scanner;

public class MainActivity extends Activity implements RecyclerViewAdapter.OnItemListener {
    private DriverFullBrownieDiary driver;
    private SharedPreferences settings;
    private RecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object holds the parsed chapters, so a new activity instance reuses them
        // and skips parsing while isParsedFiles is true.
        driver = (DriverFullBrownieDiary) getApplication();
        settings = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        if (!driver.isParsedFiles()) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // asset as one string.
            try (Scanner scanner = new Scanner(getAssets().open("book.json")).useDelimiter("\\A")) {
                driver.parseBookData(scanner.next(), settings);
            } catch (IOException e) {
                // A read failure is only logged, and the list is then built from whatever chapters
                // the application object holds.
                e.printStackTrace();
            }
        }
        // The stored balance, or DEF_COINS when none is saved, is reloaded on every creation and
        // overwrites the static field.
        Constants.coins = settings.getInt(Constants.KEY_POINT, Constants.DEF_COINS);
        showCoins();
        // The list is the whole content view with no layout file, so it is the first child of
        // android.R.id.content.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewAdapter(this, driver.getDiaryDomovoy(), this);
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    public void onItemClick(int position) {
        DiaryDomovoy chapter = driver.getDiaryDomovoy(position);
        if (chapter.isOpened()) {
            new AlertDialog.Builder(this).setTitle(chapter.getName()).setMessage(chapter.getContent()).show();
        } else if (Constants.coins >= chapter.getPrice()) {
            Constants.coins -= chapter.getPrice();
            // The balance is saved right after the deduction, so a restart cannot give the coins
            // back.
            settings.edit().putInt(Constants.KEY_POINT, Constants.coins).apply();
            // The in-memory flag makes the next tap show the text, and the saved flag lets a later
            // parse restore the opened state.
            chapter.setOpened(true);
            driver.setOpenedChapterBook(settings, position, true);
            // Only this row is rebound, which hides its lock overlay.
            adapter.refreshBlockOverlay(position);
            showCoins();
        } else {
            Toast.makeText(this, "Not enough coins", Toast.LENGTH_SHORT).show();
        }
    }

    private void showCoins() {
        setTitle("Coins: " + Constants.coins);
    }
}
