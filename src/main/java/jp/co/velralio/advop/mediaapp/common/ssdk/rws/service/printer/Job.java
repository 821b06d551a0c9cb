package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;

/**
 * Client for a printer job resource. The facade only holds an instance: its job calls answer
 * locally, so this client adds no request of its own.
 */
public class Job extends ApiClient {

    public Job() {
        super();
    }

    public Job(RestContext context) {
        super(context);
    }
}
