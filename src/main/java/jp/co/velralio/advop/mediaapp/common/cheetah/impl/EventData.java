/*
 * Integer codes, 0 through 8, naming event kinds for scan and printer apps and jobs, offline, scan
 * setting reset and timer reset.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

/**
 * Holds constants only and no instance state.
 */
public class EventData {

    public static final int EVENT_TYPE_SCAN_APP_STATE = 0x00;
    public static final int EVENT_TYPE_SCAN_JOB_EVENT = 0x01;
    public static final int EVENT_TYPE_PRINTER_APP_STATE = 0x02;
    public static final int EVENT_TYPE_PRINTER_JOB_EVENT = 0x03;
    public static final int EVENT_TYPE_PRINTER_STREAM_JOB_EVENT = 0x04;
    public static final int EVENT_TYPE_PRINTER_PREVIEW_JOB_EVENT = 0x05;
    public static final int EVENT_TYPE_OFFLINE_EVENT = 0x06;
    public static final int EVENT_TYPE_SCAN_RESET_SETTING_EVENT = 0x07;
    public static final int EVENT_TYPE_RESET_TIMER_EVENT = 0x08;
}
