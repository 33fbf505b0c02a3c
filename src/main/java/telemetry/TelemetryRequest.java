/*
 * Holds one request. When accept runs, it casts the client to TelemetryServiceClient, sends the
 * request through its ClientTelemetryService, then calls c(null) on the source.
 */
package telemetry;

import q4.j_2;

import w3.i_2;

import x3.q_2;

public final class TelemetryRequest implements i_2 {
    // The telemetry request that is being sent.
    public final q_2 request;

    public TelemetryRequest(q_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        q_2 request = this.request;
        // The casts throw ClassCastException for any other client or source type.
        x3.c_2 service = (TelemetryServiceClient) client;
        j_2<Void> source = (j_2<Void>) taskSource;
        int flags = TelemetryClient.DEFAULT_FLAGS;
        ((ClientTelemetryService) service.D()).sendRequest(request);
        source.c(null);
    }
}
