/*
 * Process-wide map from files to their edit state, reached through getInstance. Only files whose
 * state differs from the untouched default are kept, so the image and video counts cover edited
 * files only.
 */
package com.yandex.attachments.common;

import com.yandex.attachments.base.FileInfo;

import java.util.HashMap;

import unnamed.FileEditState;
import unnamed.Mapper;

public class SelectionStateCache {
    private static volatile SelectionStateCache instance;
    private final HashMap<FileInfo, FileEditState> states;

    /**
     * Default means untrimmed (start 0, end equal to the file's duration), sound on, no edits and
     * no crop.
     */
    private static boolean isDefaultState(FileInfo file, FileEditState state) {
        return state.trimStart == 0 && state.trimEnd == file.duration && state.soundEnabled && state.edits.isEmpty() && state.crop == null;
    }

    public SelectionStateCache() {
        this.states = new HashMap<FileInfo, FileEditState>();
    }

    private int countMatching(Mapper<FileInfo, Boolean> predicate) {
        int count = 0;
        for (FileInfo file : this.states.keySet()) {
            if (predicate.apply(file).booleanValue()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts map keys, so a file is counted once however often its state is set.
     */
    static int countImages() {
        return getInstance().countMatching(FileInfo::isImage);
    }

    static int countVideos() {
        return getInstance().countMatching(FileInfo::isVideo);
    }

    public static synchronized SelectionStateCache getInstance() {
        SelectionStateCache selectionStateCache;
        synchronized (SelectionStateCache.class) {
            if (instance == null) {
                instance = new SelectionStateCache();
            }
            selectionStateCache = instance;
        }
        return selectionStateCache;
    }

    public void clear() {
        this.states.clear();
    }

    public FileEditState getState(FileInfo file) {
        return this.states.get(file);
    }

    public void setState(FileInfo file, FileEditState state) {
        // A null or default state removes the entry, and getState then returns null for that file.
        if (state == null || isDefaultState(file, state)) {
            this.states.remove(file);
        } else {
            this.states.put(file, state);
        }
    }
}
