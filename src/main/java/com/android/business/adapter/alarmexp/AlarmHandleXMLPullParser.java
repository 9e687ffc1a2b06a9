/*
 * Turns the alarm handling template XML into an AlarmCommentConfig in one pass of an Android pull
 * parser. The three comment texts are preset to empty strings, each matching start tag then
 * overwrites its field, and every other event is skipped.
 */
package com.android.business.adapter.alarmexp;

import android.util.Xml;

import com.android.business.entity.AlarmCommentConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the alarm handling template the user keeps on the platform (alarmHandleCommentTemplate.xml):
 * elements forceHandleEnable and preHandleEnable (1 = on) and the comment texts
 * confirmAlarmComment, falseAlarmComment and forwardAlarmComment. Missing texts read as "".
 */
public class AlarmHandleXMLPullParser {

    /**
     * Reads the stream from its current position to the end and does not close it, so the caller
     * keeps that job. A parse or read error leaves as XmlPullParserException or IOException, and
     * no partial config is returned.
     */
    public static AlarmCommentConfig parser(InputStream in) throws XmlPullParserException, IOException {
        AlarmCommentConfig config = new AlarmCommentConfig();
        config.setConfirmAlarmComment("");
        config.setFalseAlarmComment("");
        config.setForwardAlarmComment("");
        XmlPullParser parser = Xml.newPullParser();
        // The stream is decoded as UTF-8, the encoding named here.
        parser.setInput(in, "UTF-8");
        // Tags are matched by name at any depth, so a nested element with one of these names is
        // read too, and a name that repeats overwrites the earlier value.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            switch (tag) {
                case "forceHandleEnable":
                    // The text is trimmed before the compare, so " 1 " gives true, while "true",
                    // "01" or an empty element give false.
                    config.setForceHandleEnable("1".equals(parser.nextText().trim()));
                    break;
                case "preHandleEnable":
                    config.setPreHandleEnable("1".equals(parser.nextText().trim()));
                    break;
                case "confirmAlarmComment":
                    // nextText returns the element's text and leaves the parser on its end tag; it
                    // throws XmlPullParserException if the element holds child elements. Comment
                    // texts are kept untrimmed.
                    config.setConfirmAlarmComment(parser.nextText());
                    break;
                case "falseAlarmComment":
                    config.setFalseAlarmComment(parser.nextText());
                    break;
                case "forwardAlarmComment":
                    config.setForwardAlarmComment(parser.nextText());
                    break;
                default:
                    break;
            }
        }
        return config;
    }
}
