package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import app.pay.PayGateway;
import app.ui.toast.FailedState;
import app.ui.toast.FailureReason;
import app.ui.toast.UpdateResult;
import color.AnimMath;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Suspendable two-argument function whose body is chosen by variant: 0 loads a bitmap from a
 * ServiceQrView url, and any other value requests update data through a PayGateway. target must
 * match the variant, because k and l cast it without checking.
 */
public final class RemoteFetchCoroutine extends d4.i implements Function2 {
    public final int variant;
    public final Object target;

    public RemoteFetchCoroutine(Object target, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Both branches are identical. Each call builds a fresh instance bound to the completion
        // and runs its body once with Unit.
        switch (this.variant) {
            case 0: {
                u4.v_2 scope = (u4.v_2) receiver;
                Continuation continuation = (Continuation) completion;
                return ((RemoteFetchCoroutine) k(continuation, scope)).l(Unit.INSTANCE);
            }
            default: {
                u4.v_2 scope = (u4.v_2) receiver;
                Continuation continuation = (Continuation) completion;
                return ((RemoteFetchCoroutine) k(continuation, scope)).l(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation k(Continuation continuation, Object receiver) {
        // Copies target and variant into a new instance. Every variant other than 0 is treated as
        // 1.
        switch (this.variant) {
            case 0:
                return new RemoteFetchCoroutine((ServiceQrView) this.target, continuation, 0);
            default:
                return new RemoteFetchCoroutine((PayGateway) this.target, continuation, 1);
        }
    }

    @Override
    public final Object l(Object result) {
        try {
            Object captured = this.target;
            switch (this.variant) {
                case 0: {
                    // Rethrows a failed resume result before any network work starts.
                    ResultKt.throwOnFailure(result);
                    Lazy clientProvider = CustomerServiceController.sharedCallback;
                    String str = ((ServiceQrView) captured).url;
                    Intrinsics.checkNotNullParameter(str, "url");
                    Object bitmap;
                    try {
                        d5.r_2 client = (d5.r_2) CustomerServiceController.sharedCallback.getValue();
                        d5.t_2 request = new d5.t_2();
                        request.n(str);
                        d5.u_2 build = request.a();
                        client.getClass();
                        d5.x_2 execute = new h5.j(client, build, false).f();
                        try {
                            d5.z_2 responseBody = execute.g;
                            bitmap = null;
                            // The response becomes a bitmap only with a body, a 2xx status and at
                            // most 2097152 bytes (2 × 1024 × 1024). The size is checked once
                            // through d() before reading and again on the bytes actually read.
                            if (responseBody != null && 200 <= execute.d && execute.d < 300 && responseBody.d() <= 2097152L) {
                                byte[] bytes = responseBody.a();
                                if (bytes.length <= 2097152L) {
                                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                }
                            }
                        } catch (Throwable th) {
                            // Closes the response and then rethrows th, so the original error is
                            // the one reported.
                            CloseableKt.closeFinally(execute, th);
                            throw th;
                        }
                        execute.close();
                    } catch (Throwable th) {
                        // Any thrown error is wrapped as a failure and mapped to null on the next
                        // line. The caller therefore only ever sees a Bitmap or null, never an
                        // exception.
                        bitmap = ResultKt.createFailure(th);
                    }
                    return (Bitmap) (!(bitmap instanceof Result.Failure) ? bitmap : null);
                }
                default: {
                    FailureReason failureReason2 = FailureReason.NETWORK;
                    FailureReason failureReason = FailureReason.INVALID_RESPONSE;
                    ResultKt.throwOnFailure(result);
                    d5.t_2 request = new d5.t_2();
                    PayGateway payGateway = (PayGateway) captured;
                    // Starts from the builder of the gateway's stored base, so the base itself is
                    // left unchanged.
                    d5.m_2 newBuilder = ((d5.n_2) ((PayGateway) payGateway.data).data).f();
                    String valueOf = String.valueOf(5024);
                    if (newBuilder.g == null) {
                        newBuilder.g = new ArrayList();
                    }
                    List list = newBuilder.g;
                    Intrinsics.checkNotNull(list);
                    // The parameter name is added first and its value second, both through the
                    // same d5.b_2.b call.
                    list.add(d5.b_2.b(0, 0, 219, "current_version_code", " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false));
                    List queryList = newBuilder.g;
                    Intrinsics.checkNotNull(queryList);
                    queryList.add(valueOf != null ? d5.b_2.b(0, 0, 219, valueOf, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false) : null);
                    request.a = newBuilder.a();
                    request.h("Accept", "application/json");
                    request.i("GET", null);
                    d5.u_2 build = request.a();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        d5.r_2 client = (d5.r_2) payGateway.client;
                        client.getClass();
                        d5.x_2 execute = new h5.j(client, build, false).f();
                        UpdateResult updateResult;
                        try {
                            // A non-2xx status counts as a network failure even when a body
                            // arrived.
                            if (200 > execute.d || execute.d >= 300) {
                                updateResult = new FailedState(failureReason2);
                            } else {
                                d5.z_2 responseBody = execute.g;
                                if (responseBody == null) {
                                    updateResult = new FailedState(failureReason);
                                } else {
                                    r5.j source = responseBody.h();
                                    String decodeText;
                                    try {
                                        d5.p_2 contentType = responseBody.g();
                                        Charset charset;
                                        // Uses the charset from the response content type, falling
                                        // back to UTF-8 when there is no type or no charset.
                                        if (contentType == null || (charset = contentType.a(Charsets.UTF_8)) == null) {
                                            charset = Charsets.UTF_8;
                                        }
                                        decodeText = source.F(e5.c_2.s(source, charset));
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(source, th);
                                        throw th;
                                    }
                                    source.close();
                                    try {
                                        // Malformed JSON yields INVALID_RESPONSE rather than an
                                        // exception.
                                        updateResult = AnimMath.parseUpdate(new JSONObject(decodeText));
                                    } catch (Exception ignored) {
                                        updateResult = new FailedState(failureReason);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(execute, th);
                            throw th;
                        }
                        execute.close();
                        return updateResult;
                    } catch (CancellationException e) {
                        throw e;
                    } catch (IOException ignored) {
                        return new FailedState(failureReason2);
                    } catch (Exception ignored) {
                        return new FailedState(failureReason);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
