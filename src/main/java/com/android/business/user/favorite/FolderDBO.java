/*
 * Holds a favourites folder's row id and name from the folder table; channels refer to it by that
 * id.
 */
package com.android.business.user.favorite;

/**
 * A favourites folder.
 */
public class FolderDBO {
    private final long id;
    private final String folderName;

    public FolderDBO(long id, String folderName) {
        this.id = id;
        this.folderName = folderName;
    }

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }
}
