/*
 * Returns the app's external files directory "voice/", after passing its absolute path to
 * AppPathManager.ifFolderExit.
 */
package com.garrotix.mylibrary.util.voice;

import android.content.Context;

import com.garrotix.mylibrary.util.AppPathManager;

import java.io.File;

public class PathUtil {

    public static File getMasterQuestionVoice(Context context) {

        File folder = context.getExternalFilesDir("voice/");
        AppPathManager.ifFolderExit(folder.getAbsolutePath());
        return folder;
    }
}
