/*
 * Application-wide holder of the diary chapter list: parseBookData fills it from a JSON array and
 * sets each chapter's opened flag, and the getters hand it out. Opened state for chapters past the
 * first ten is read from preferences under the chapter key plus index, which setOpenedChapterBook
 * writes. The getter returns the list itself, which a reparse clears and refills, so holders of it
 * see the new contents.
 */
package jallerel.appfullbrowniediary.helpers;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverFullBrownieDiary extends Application {
    private boolean isParsedFiles = false;
    private ArrayList<DiaryDomovoy> full_journal = new ArrayList<>();

    public DiaryDomovoy getDiaryDomovoy(int id) {
        return full_journal.get(id);
    }

    public ArrayList<DiaryDomovoy> getDiaryDomovoy() {
        return full_journal;
    }

    public void parseBookData(String jsonStr, SharedPreferences settings) {
        full_journal.clear();
        try {
            JSONArray jsonArr = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // The array index i is passed to the chapter and is also its list position, so
                // getDiaryDomovoy(id) finds it by that same index.
                DiaryDomovoy domovoy = new DiaryDomovoy(i, jsonObj.getString("name"), jsonObj.getString("image"), jsonObj.getString("content"), jsonObj.getInt("price"));
                // the first ten chapters are always open
                if (i < 10) {
                    domovoy.setOpened(true);
                } else {
                    domovoy.setOpened(settings.getBoolean(Constants.KEY_BOOK_CHAPTER_ITEM + i, false));
                }
                full_journal.add(domovoy);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is set even after a JSON error, so the list may then be partial or empty.
        isParsedFiles = true;
    }

    public boolean isParsedFiles() {
        return isParsedFiles;
    }

    private SharedPreferences mSettings;

    public void setOpenedChapterBook(SharedPreferences sharedPreferences, int pos, boolean isOpened) {
        // apply() writes in the background, and the next parseBookData reads this flag for index
        // pos.
        sharedPreferences.edit().putBoolean(Constants.KEY_BOOK_CHAPTER_ITEM + pos, isOpened).apply();
    }
}
