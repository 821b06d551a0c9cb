/*
 * Thread identifiers; SystemFacadeImpl sends UI to the main looper.
 */
package jp.co.velralio.advop.mediaapp.system;

public enum HandlerID {
    CORE,
    UI,
    BROADCAST_RECEIVER,
    SDKSERVICE_RECEIVER,
    WORKER,
    STARTUP_PRINT,
    STARTUP_SCAN,
    SUB1,
    SUB2,
    TEST_THREAD	// for test
}
