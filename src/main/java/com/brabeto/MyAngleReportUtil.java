/*
 * Maps event ids from the game to BundleableCreator calls, one method per stage: should-show sends
 * urgently, show sends silently and click sends normally. Each stage accepts four ids, which map
 * in order to the same type codes 3, 4, 6 and 2; for example, reportShow("7", scene) and
 * reportClick("8", scene) both send code 4. Unknown ids are logged and nothing is sent. Every
 * exception is swallowed, including the NullPointerException that a null eventId causes in the
 * switch.
 */
package com.brabeto;

import analytics.session.BundleableCreator;

public class MyAngleReportUtil {
    public static void reportShouldShow(String eventId, String scene){
        try {
            switch (eventId) {
                case "1":
                    BundleableCreator.sendEventUrgent(3, scene);
                    break;
                case "5":
                    BundleableCreator.sendEventUrgent(4, scene);
                    break;
                case "13":
                    BundleableCreator.sendEventUrgent(6, scene);
                    break;
                case "21":
                    BundleableCreator.sendEventUrgent(2, scene);
                    break;
                default:
                    MyAngleUtil.OutputLog("Not Support Event:" + eventId);
                    // Returning here skips the success log, so that log only covers events that
                    // were actually sent.
                    return;
            }
            // Logged only after the send call returns normally; a throwing send lands in the empty
            // catch with no log.
            MyAngleUtil.OutputLog("ShouldShow[eventId]:" + eventId + " [scene:]" + scene);
        } catch (Exception e) {
        }
    }

    public static void reportShow (String eventId, String scene){
        try {
            switch (eventId) {
                case "3":
                    BundleableCreator.sendEventSilent(3, scene);
                    break;
                case "7":
                    BundleableCreator.sendEventSilent(4, scene);
                    break;
                case "15":
                    BundleableCreator.sendEventSilent(6, scene);
                    break;
                case "23":
                    BundleableCreator.sendEventSilent(2, scene);
                    break;
                default:
                    MyAngleUtil.OutputLog("Not support event:" + eventId);
                    return;
            }
            MyAngleUtil.OutputLog("Show[eventId]:" + eventId + " [scene:]" + scene);
        } catch (Exception e) {
        }
    }


    public static void reportClick (String eventId, String scene){
        try {
            switch (eventId) {
                case "4":
                    BundleableCreator.sendEvent(3, scene);
                    break;
                case "8":
                    BundleableCreator.sendEvent(4, scene);
                    break;
                case "16":
                    BundleableCreator.sendEvent(6, scene);
                    break;
                case "24":
                    BundleableCreator.sendEvent(2, scene);
                    break;
                default:
                    MyAngleUtil.OutputLog("Not support event:" + eventId);
                    return;
            }
            MyAngleUtil.OutputLog("Click[eventId]:" + eventId + " [scene:]" + scene);
        } catch (Exception e) {
        }
    }

}
