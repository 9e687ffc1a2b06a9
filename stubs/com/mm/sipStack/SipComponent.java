package com.mm.sipStack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the native SIP stack (com.mm.sipStack, not served): no network. The started
 * component registers at once and its calls reach an in-process peer ({@link Peer}) that rings,
 * answers, is busy, hangs up or calls in, through the listener's callbacks. Statuses are SIP
 * response codes (100 trying, 180 ringing, 200 answered, 486 busy). Like the native stack it calls
 * its listener on its own thread; a call into it returns once the callback has run.
 */
public class SipComponent {
    private static final ExecutorService sipThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sip-stack");
        thread.setDaemon(true);
        return thread;
    });
    private static SipComponent current;
    private static int nextCid = 100;
    private ISipListener listener;
    private String proxyInfo;
    private boolean registered;

    private static void deliver(Runnable callback) {
        try {
            sipThread.submit(callback).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public void setSipProxyInfo(String info) {
        proxyInfo = info;
    }

    public void setSipListener(ISipListener listener) {
        this.listener = listener;
    }

    public void start() {
        current = this;
    }

    public void startRegister() {
        registered = proxyInfo != null;
        ISipListener l = listener;
        if (l != null) {
            deliver(() -> l.onRegisterStatus(registered ? 1 : 0, 0));
        }
    }

    public void setMobileLogLevel(int level, String path) {
    }

    public void stop() {
        registered = false;
    }

    public void destroyObject() {
        if (current == this) {
            current = null;
        }
        listener = null;
    }

    public void acceptCallingWithCid(int cid) {
        Peer.event = "accepted " + cid;
    }

    public void rejectDisturbWithCid(int cid) {
        Peer.event = "rejected do-not-disturb " + cid;
    }

    public void rejectNoAuthWithCid(int cid) {
        Peer.event = "rejected no-auth " + cid;
    }

    public void hangUpCallingWithCid(int cid) {
        Peer.event = "hung up " + cid;
    }

    /** Dials the number: the peer takes the call (it rings, answers or is busy when told). */
    public void callingWithPhoneNumber(String number) {
        Peer.number = number;
        Peer.cid = ++nextCid;
        Peer.event = "dialled " + number;
    }

    /** The far end of the calls of the started component. */
    public static final class Peer {
        static String number;
        static int cid;
        static String event;

        private Peer() {
        }

        /** The proxy info the started component registered with, or null when none is registered. */
        public static String registeredWith() {
            return current != null && current.registered ? current.proxyInfo : null;
        }

        /** What the app last did with a call: "dialled N", "accepted C", "rejected do-not-disturb C", ... */
        public static String lastEvent() {
            return event;
        }

        public static int callId() {
            return cid;
        }

        /** The dialled call rings at the peer. */
        public static void ring() {
            report(180);
        }

        /** The peer answers the dialled call. */
        public static void answer() {
            report(200);
        }

        public static void busy() {
            report(486);
        }

        /** The peer hangs up the current call. */
        public static void hangUp() {
            ISipListener l = current == null ? null : current.listener;
            if (l != null) {
                String info = streamInfo();
                deliver(() -> l.onCallingByecallback(0, cid, info, 0));
            }
        }

        /** A device with the number calls the app; returns the call id. */
        public static int callIn(String fromNumber, String userAgent) {
            number = fromNumber;
            cid = ++nextCid;
            ISipListener l = current == null ? null : current.listener;
            if (l != null) {
                String info = streamInfo(userAgent);
                int id = cid;
                deliver(() -> l.onCallingIncallback(0, id, info, 0));
            }
            return cid;
        }

        static void report(int status) {
            ISipListener l = current == null ? null : current.listener;
            if (l != null) {
                String info = streamInfo();
                int id = cid;
                deliver(() -> l.onCallingOutcallback(status, id, info, 0));
            }
        }

        private static String streamInfo() {
            return streamInfo("");
        }

        private static String streamInfo(String userAgent) {
            try {
                return new JSONObject().put("deviceID", number).put("userAgent", userAgent).put("cid", cid)
                        .put("sendAudioStreamPort", 20000).put("sendVideoStreamPort", 20002).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
