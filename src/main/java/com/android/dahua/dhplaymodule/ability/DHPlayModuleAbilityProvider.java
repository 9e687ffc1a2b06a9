/*
 * Keeps a recent-play history as a JSON list in the app's files directory and answers the ability
 * methods marked @RegMethod. Each change reads the whole file, edits the list in memory and writes
 * it all back. readRecords and writeRecords lock the class, while the public methods lock the
 * provider instance. A record is one play: its time plus the channels played together, identified
 * by their ordered list of ids. A missing or unreadable file counts as an empty history.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import com.android.business.entity.RecentChannel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvara.ability.annotation.RegMethod;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.permission.util.AppContext;

/**
 * The recent-play history: each play of one or more channels is kept (newest first, at most
 * {@link #MAX_RECORDS}; playing the same channels again moves them to the top) in a JSON file of
 * the app's files; the covers of the channels lie beside it.
 */
public class DHPlayModuleAbilityProvider {
    public static final int MAX_RECORDS = 20;
    private static final String HISTORY_FILE = "recent_play.json";
    private static final String COVER_DIR = "CameraCover";

    private static class Record {
        /**
         * Taken from the first channel of the play; queryAllChannelMaps formats it as a date key.
         */
        long playTime;
        List<RecentChannel> channels = new ArrayList<>();
    }

    private static File historyFile() {
        return new File(AppContext.getContext().getFilesDir(), HISTORY_FILE);
    }

    /**
     * A missing file, an I/O error or JSON that fails to parse all give an empty list, so a
     * damaged file is overwritten by the next add.
     */
    private static synchronized List<Record> readRecords() {
        File file = historyFile();
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new FileReader(file)) {
            List<Record> records = new Gson().fromJson(reader, new TypeToken<List<Record>>() {
            }.getType());
            return records == null ? new ArrayList<>() : records;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static synchronized void writeRecords(List<Record> records) {
        // FileWriter replaces the whole file. Errors are only printed, so callers never learn that
        // a write failed.
        try (Writer writer = new FileWriter(historyFile())) {
            new Gson().toJson(records, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static List<String> channelIds(List<RecentChannel> channels) {
        List<String> ids = new ArrayList<>();
        for (RecentChannel channel : channels) {
            ids.add(channel.channelId);
        }
        return ids;
    }

    @RegMethod
    public synchronized void addRecentChannels(List<RecentChannel> channels) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        List<Record> records = readRecords();
        List<String> ids = channelIds(channels);
        // Walks backwards so removals don't shift indexes still to be visited. Lists are equal
        // only with the same ids in the same order, so [a,b] replaces an older [a,b] but not
        // [b,a].
        for (int i = records.size() - 1; i >= 0; i--) {
            if (channelIds(records.get(i).channels).equals(ids)) {
                records.remove(i);
            }
        }
        Record record = new Record();
        // The first channel's play time stands for the whole play; the list is non-empty after the
        // check above.
        record.playTime = channels.get(0).playTime;
        record.channels.addAll(channels);
        records.add(0, record);
        // Trims from the end, the oldest records: with 20 stored and one added, the 21st is
        // dropped.
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        writeRecords(records);
    }

    /** Play time ("yyyy-MM-dd HH:mm:ss") to the channels played then, newest first. */
    @RegMethod
    public synchronized Map<String, List<RecentChannel>> queryAllChannelMaps() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // LinkedHashMap keeps insertion order, which is the file's order, newest first.
        Map<String, List<RecentChannel>> map = new LinkedHashMap<>();
        for (Record record : readRecords()) {
            // playTime is formatted as epoch milliseconds to second precision, so two plays in one
            // second share a key and only the first met, the newer, is kept.
            String key = format.format(record.playTime);
            if (!map.containsKey(key)) {
                map.put(key, record.channels);
            }
        }
        return map;
    }

    /** Clears the history; returns the number of plays removed. */
    @RegMethod
    public synchronized int deleteAllChannelRecords() {
        int count = readRecords().size();
        // The result of delete is ignored. The count is of the plays read just before, which is 0
        // when the file was missing or unreadable.
        historyFile().delete();
        return count;
    }

    /** Where the player keeps the last picture of a channel. */
    @RegMethod
    public String getCameraCoverPath(String channelId) {
        Context context = AppContext.getContext();
        File dir = new File(context.getFilesDir(), COVER_DIR);
        // Only builds the path and neither creates nor checks the folder or file; channel "abc"
        // gives <files dir>/CameraCover/abc.jpg.
        return new File(dir, channelId + ".jpg").getAbsolutePath();
    }
}
