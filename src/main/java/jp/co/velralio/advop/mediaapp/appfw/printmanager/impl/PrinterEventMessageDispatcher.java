/*
 * Receives printer, job, stream, preview and connection callbacks, logs them, and passes each
 * through SystemFacade.putFunction under HandlerID.CORE with one of the RunnableEx fields. That
 * runnable then delivers the data to JobExecutor, PrintStatus or PrintFacadeImpl. The constructor
 * injects the collaborators once and every runnable shares them; each runnable object is created
 * once per dispatcher and reused for every event. Exceptions from the receivers go to the main
 * activity's onWebApiError when one exists, except in the preview path, which catches nothing.
 * onReceiveEvent only logs its raw data.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.JobStatus;
import jp.co.velralio.advop.mediaapp.common.printer.PrinterState;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

public class PrinterEventMessageDispatcher implements PrintEventListener {
    static final String CNAME = "PrintEventDispatcher";

    /**
     * Hands the PrinterState parsed in onReceivePrintAppEvent to JobExecutor.receiveAppEvent.
     * IOException, InvalidResponseException and every other Exception get identical handling, so
     * the three catches differ only in the type they match.
     */
    RunnableEx<PrinterState> runReceivePrintAppEvent = new RunnableEx<PrinterState>() {
        @Override
        public void run(PrinterState status) {
            try {
                mJobExecutor.receiveAppEvent(status);
            } catch (IOException e) {
                // When no main activity exists the exception is dropped: nothing is rethrown or
                // logged here.
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };

    /**
     * Converts the raw job status string with JobStatus.getJobStatus, then passes the job id, that
     * status, the file-read-completed flag from the printing info and the status reasons to
     * JobExecutor.receiveJobEvent. A null printing info raises NullPointerException, which the
     * final catch routes to onWebApiError like any other failure.
     */
    RunnableEx<GetPrintJobStatusResponseBody> runReceivePrintJobEvent = new RunnableEx<GetPrintJobStatusResponseBody>() {
        @Override
        public void run(GetPrintJobStatusResponseBody body) {
            try {
                mJobExecutor.receiveJobEvent(body.getJobId(), JobStatus.getJobStatus(body.getJobStatus()), body
                        .getPrintingInfo().getFileReadCompleted(), body.getJobStatusReasons());
            } catch (IOException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };

    /**
     * Chooses the receiver by result: exactly "ok" (case-sensitive String.equals) calls
     * receiveStreamEvent, and any other value, "OK" included, calls receiveStreamFailEvent; both
     * receive only the job id.
     */
    RunnableEx<GetPrintJobStatusResponseBody> runReceivePrintStreamJobEvent = new RunnableEx<GetPrintJobStatusResponseBody>() {
        @Override
        public void run(GetPrintJobStatusResponseBody body) {
            if (body.getResult().equals("ok")) {
                try {
                    mJobExecutor.receiveStreamEvent(body.getJobId());
                } catch (IOException e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                } catch (InvalidResponseException e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                } catch (Exception e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            } else {
                try {
                    mJobExecutor.receiveStreamFailEvent(body.getJobId());
                } catch (IOException e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                } catch (InvalidResponseException e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                } catch (Exception e) {
                    if (MediaAppApplication.getIns().getMainActivity() != null) {
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }
        }
    };

    /**
     * Uses the same "ok" test as the stream path, but here the result only becomes the last
     * boolean argument; the preview file name and rotation are passed in both cases. Nothing is
     * caught, so an exception from receivePreviewJobEvent leaves run().
     */
    RunnableEx<GetPrintJobStatusResponseBody> runReceivePreviewJobEvent = new RunnableEx<GetPrintJobStatusResponseBody>() {
        @Override
        public void run(GetPrintJobStatusResponseBody body) {
            if (body.getResult().equals("ok")) {
                mJobExecutor.receivePreviewJobEvent(body.getJobId(), body.getPreviewFileName(), body.getPreviewRotate(),
                        true);
            } else {
                mJobExecutor.receivePreviewJobEvent(body.getJobId(), body.getPreviewFileName(), body.getPreviewRotate(),
                        false);
            }
        }
    };

    /**
     * PrintStatus.receiveConnect is called before PrintFacadeImpl.receiveConnectEvent and outside
     * the try, so only exceptions from the facade call reach onWebApiError.
     */
    RunnableEx<Boolean> runReceivePrinterAsyncConnection = new RunnableEx<Boolean>() {
        @Override
        public void run(Boolean connect) {
            mPrintStatus.receiveConnect(connect);
            try {
                mPrintFacade.receiveConnectEvent(connect);
            } catch (IOException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };

    /**
     * Set once by the constructor and read by the runnables when they run, not when the event
     * arrives.
     */
    PrintFacadeImpl mPrintFacade;
    PrintStatus mPrintStatus;
    PrintSystem mPrintSystem;
    JobExecutor mJobExecutor;

    PrinterEventMessageDispatcher(PrintFacadeImpl printFacade, PrintStatus printStatus, PrintSystem printSystem,
            JobExecutor jobExecutor) {
        mPrintFacade = printFacade;
        mPrintStatus = printStatus;
        mPrintSystem = printSystem;
        mJobExecutor = jobExecutor;
    }

    /**
     * Raw event text is only logged; no runnable is submitted for it.
     */
    @Override
    public void onReceiveEvent(String evData) {
        Logger.i(CNAME, "onReceiveEvent data=" + evData);
    }

    @Override
    public void onReceivePrintAppEvent(GetPrinterStatusResponseBody body) {
        Logger.i(CNAME, "onReceivePrintAppEvent data=" + body);

        // The status string may be null; it is logged only when present but is still passed to
        // PrinterState.fromString below.
        String status = body.getPrinterStatus();
        if (status != null)
            Logger.i(CNAME, "status=" + status);

        List<Map<String, Object>> status_list = body.getPrinterStatusReasonList();
        if (status_list != null) {
            // Each reason entry is a map read by the keys "printerStatusReason" and "severity";
            // the casts require String values, and missing keys log as null. The list is used for
            // logging only and never reaches the runnable.
            for (Map<String, Object> r : status_list) {
                String reason = (String) r.get("printerStatusReason");
                String sev = (String) r.get("severity");
                Logger.i(CNAME, "reason=" + reason + " severity=" + sev);
            }
        }

        // Parsed before submission, so the CORE runnable receives only the PrinterState and not
        // the response body.
        PrinterState printer_state = PrinterState.fromString(status);
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runReceivePrintAppEvent, printer_state);
    }

    @Override
    public void onReceivePrintJobEvent(GetPrintJobStatusResponseBody body) {
        Logger.i(CNAME, "onReceivePrintJobEvent state:" + body.getJobStatus() + "jid:" + body.getJobId());
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        // The whole body is submitted; job status and printing info are unpacked later in
        // runReceivePrintJobEvent.
        sf.putFunction(HandlerID.CORE, runReceivePrintJobEvent, body);
    }

    @Override
    public void onReceivePrintStreamJobEvent(GetPrintJobStatusResponseBody body) {
        Logger.i(CNAME, "onReceivePrintStreamJobEvent result:" + body.getResult() + " jid:" + body.getJobId());
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        // Only the result and job id are logged; the runnable reads the same two fields.
        sf.putFunction(HandlerID.CORE, runReceivePrintStreamJobEvent, body);
    }

    @Override
    public void onReceivePrintPreviewJobEvent(GetPrintJobStatusResponseBody body) {
        Logger.i(CNAME, "onReceivePrintPreviewJobEvent");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runReceivePreviewJobEvent, body);
    }

    @Override
    public void onReceivePrinterAsyncConnectionConnectState(boolean state) {
        Logger.i(CNAME, "onReceivePrinterAsyncConnectionConnectState state=" + state);
        
        // The primitive state is autoboxed to Boolean to match RunnableEx<Boolean>.
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
                runReceivePrinterAsyncConnection, state);

    }
}
