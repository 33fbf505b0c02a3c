/*
 * Exposes a client whose b method wraps a request in a TelemetryRequest, puts it into a builder
 * and passes the built value to the inherited d, returning its i_2<Void> result.
 */
package telemetry;

import android.content.Context;

import q4.i_2;

import x3.q_2;
import x3.s_2;
import x3.t_2;

public final class TelemetryClient extends v3.e_2<t_2> implements s_2 {

    /**
     * These are static, so every TelemetryClient shares one key, one builder and one API object
     * named "ClientTelemetry.API".
     */
    private static final v3.a_2.g_2<TelemetryServiceClient> CLIENT_KEY = new v3.a_2.g_2<>();
    private static final v3.a_2.a_3<TelemetryServiceClient, t_2> CLIENT_BUILDER =
            new TelemetryClientBuilder();
    private static final v3.a_2<t_2> TELEMETRY_API =
            new v3.a_2<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final int DEFAULT_FLAGS = 0;

    public TelemetryClient(Context context, t_2 settings) {
        super(context, TELEMETRY_API, settings, v3.e_2.a_2.c);
    }
    @Override
    public final i_2<Void> b(q_2 request) {
        com.google.android.gms.common.api.internal.c_2.a_2 builder = com.google.android.gms.common.api.internal.c_2.a();
        builder.d(h4.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequest(request));
        return d(builder.a());
    }
}
