/*
 * Builds a CustomGroup tree from a view XML stream in one pass of an Android pull parser. The root
 * has uuid "0". Each viewDir start tag makes a group on the root that stays current until its end
 * tag, each view start tag makes a device under the current group that becomes the current device,
 * and each window start tag adds a channel to the current device. Lists are created on first use,
 * so a level with no children stays null.
 */
package com.android.business.adapter.userexp;

import android.util.Xml;

import com.android.business.entity.CustomChannel;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.CustomGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the views file of older platforms (view.xml): viewDir elements (name, code) hold view
 * elements (name, code) that hold window elements (resourceCode). The tree has the shape the
 * view-tree API gives: directory groups, a device per view, a channel per window; views outside a
 * directory hang on the root.
 */
public class ViewXMLPullParser {

    public static CustomGroup parser(InputStream in) throws XmlPullParserException, IOException {
        CustomGroup root = new CustomGroup();
        root.setUuid("0");
        CustomGroup group = root;
        CustomDevice device = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // The end tag is checked before the START_TAG filter below, which would otherwise skip
            // it; after it, views fall back to the root.
            if (event == XmlPullParser.END_TAG && "viewDir".equals(parser.getName())) {
                group = root;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                // Every viewDir is added to the root, so a directory nested in another still
                // becomes a top-level group.
                case "viewDir":
                    group = new CustomGroup();
                    group.setGroupName(parser.getAttributeValue(null, "name"));
                    group.setGroupId(parser.getAttributeValue(null, "code"));
                    // The one code attribute serves as group id, organisation UUID and uuid.
                    group.setOrgUUID(parser.getAttributeValue(null, "code"));
                    group.setUuid(parser.getAttributeValue(null, "code"));
                    if (root.groupList == null) {
                        root.groupList = new ArrayList<>();
                    }
                    root.groupList.add(group);
                    break;
                case "view":
                    device = new CustomDevice();
                    device.setName(parser.getAttributeValue(null, "name"));
                    device.setSnCode(parser.getAttributeValue(null, "code"));
                    device.setUuid(parser.getAttributeValue(null, "code"));
                    if (group.deviceList == null) {
                        group.deviceList = new ArrayList<>();
                    }
                    group.deviceList.add(device);
                    break;
                case "window":
                    // A window before any view is dropped, and device is never cleared, so a
                    // window after a view ends still joins the last view.
                    if (device != null) {
                        CustomChannel channel = new CustomChannel();
                        channel.setChnSncode(parser.getAttributeValue(null, "resourceCode"));
                        channel.setUuid(parser.getAttributeValue(null, "resourceCode"));
                        if (device.channelList == null) {
                            device.channelList = new ArrayList<>();
                        }
                        device.channelList.add(channel);
                    }
                    break;
                default:
                    break;
            }
        }
        return root;
    }
}
