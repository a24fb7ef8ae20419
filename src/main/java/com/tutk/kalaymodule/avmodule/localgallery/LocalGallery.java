/*
 * Lists, deletes and shares media files stored locally per device and channel. getCamFileList maps
 * a media type to a folder under the given root and reads it on a worker thread. removeFiles
 * deletes files on a worker thread, and shareFiles checks its input before handing the paths to
 * FileShare. No method returns a result. Each one reports through one of the private sendError
 * overloads, which call the callback on a new thread, so callbacks arrive off the caller's thread
 * and in no fixed order.
 */
package com.tutk.kalaymodule.avmodule.localgallery;

import android.content.Context;

import com.tutk.kalaymodule.avmodule.localgallery.util.FileShare;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class LocalGallery {
    public static final int	DEF_TYPE_IMAGE = 1;
    public static final int DEF_TYPE_VIDEO = 2;

    /**
     * Upper bound in milliseconds that removeFiles pauses after a delete leaves a file in place.
     */
    private final int    WAIT_REMOVING = 1000;
    private final String TYPE_IMAGE = "image/*";
    private final String TYPE_VIDEO = "video/*";

    /**
     * Images are looked up under rootPath/Snapshot/uid and videos under rootPath/Record/uid, in a
     * folder named CH plus ch+1. For example, ch 0, uid ABC and the image type give
     * .../Snapshot/ABC/CH1. Any other fType reports an empty list.
     */
    public void getCamFileList(final String uid, int ch, final String rootPath, final int fType, final int fID, final LocalGalleryCallback fCallback) {
        File _File = null;

        if(fType == DEF_TYPE_IMAGE) {
            File rootFile = new File(rootPath + "/Snapshot/");
            File uidFile = new File(rootFile.getAbsolutePath() + "/" + uid);
            _File = new File(uidFile.getAbsolutePath() + "/" + "CH" + (ch + 1));
        }
        else if(fType == DEF_TYPE_VIDEO) {
            File rootFile = new File(rootPath + "/Record/");
            File uidFile = new File(rootFile.getAbsolutePath() + "/" + uid);
            _File = new File(uidFile.getAbsolutePath() + "/" + "CH" + (ch + 1));
        }

        if(_File == null) {
            sendError(fCallback, fID, new ArrayList<LocalFile>());
            return;
        }

        final File fFile = _File;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing path or a plain file gives an empty list rather than an error, so
                // callers cannot tell a missing folder from an empty one.
                if(fFile.exists() && fFile.isDirectory()) {
                    String lists[] = fFile.list();
                    ArrayList<LocalFile> files = new ArrayList<>();

                    if(lists != null && lists.length > 0) {
                        // Names are sorted as strings and the list is then reversed, so entries a,
                        // c, b come back as c, b, a. A null listing also gives an empty list.
                        Arrays.sort(lists);

                        for(String filename : lists) {
                            files.add(new LocalFile(fFile.getPath() + "/" + filename, fType));
                        }

                        Collections.reverse(files);
                    }

                    sendError(fCallback, fID, files);
                }
                else {
                    sendError(fCallback, fID, new ArrayList<LocalFile>());
                }
            }
        }).start();
    }

    public void removeFiles(final ArrayList<LocalFile> files, final LocalGalleryCallback fCallback) {
        if(files == null) {
            sendError(fCallback);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Object lock = new Object();

                for(LocalFile file : files) {
                    File _file = new File(file.getPath());

                    if(_file.exists() && _file.isFile()) {
                        _file.delete();

                        // If the file still exists after delete, the thread waits up to
                        // WAIT_REMOVING on a lock local to this run, then continues with the next
                        // file without checking again.
                        if(_file.exists()) {
                            try {
                                synchronized (lock) {
                                    lock.wait(WAIT_REMOVING);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // getRemoved fires once, after the whole list, whatever each delete did.
                sendError(fCallback);
            }
        }).start();
    }

    /**
     * Checks run in order and stop at the first failure: a null context gives -10001, a null or
     * empty list gives -10031, and an fType other than image or video gives -10032.
     */
    public void shareFiles(Context context, ArrayList<LocalFile> fFiles, String fDialog, int fType, int fID, ErrorsCallback fCallback) {
        if(context == null) {
            sendError(fCallback, fID, -10001);
            return;
        }

        if(fFiles == null || fFiles.size() == 0) {
            sendError(fCallback, fID, -10031);
            return;
        }

        if(fType != DEF_TYPE_IMAGE && fType != DEF_TYPE_VIDEO) {
            sendError(fCallback, fID, -10032);
            return;
        }

        String dialog;

        if(fDialog == null) {
            dialog = "";
        }
        else {
            dialog = fDialog;
        }

        ArrayList<String> paths = new ArrayList<>();

        // Every file must match fType. The first mismatch reports -10031 and nothing is shared.
        for(LocalFile file : fFiles) {
            paths.add(file.getPath());

            if(file.getType() != fType) {
                sendError(fCallback, fID, -10031);
                return;
            }
        }

        // Code 0 is reported before the share starts, so it says nothing about how
        // FileShare.sendFiles turns out.
        sendError(fCallback, fID, 0);

        switch (fType) {
            case DEF_TYPE_IMAGE:
                FileShare.sendFiles(context, "", "", "", paths, TYPE_IMAGE, dialog);
                break;

            case DEF_TYPE_VIDEO:
                FileShare.sendFiles(context, "", "", "", paths, TYPE_VIDEO, dialog);
                break;
        }
    }

    /**
     * Each overload skips a null callback and otherwise invokes it on a new thread, so the caller
     * never blocks on callback code.
     */
    private void sendError(final LocalGalleryCallback fCallback, final int fID, final ArrayList<LocalFile> fFiles) {
        if(fCallback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fCallback.getFileList(fID, fFiles);
                }
            }).start();
        }
    }

    private void sendError(final LocalGalleryCallback fCallback) {
        if(fCallback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fCallback.getRemoved();
                }
            }).start();
        }
    }

    private void sendError(final ErrorsCallback fCallback, final int fID, final int fErr) {
        if(fCallback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fCallback.getErrors(fID, fErr);
                }
            }).start();
        }
    }
}
