package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.charset.Charset;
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
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Suspendable two-argument function whose body is chosen by variant: 0 loads a bitmap from a
 * ServiceQrView url, and any other value requests update data through a PayGateway. target must
 * match the variant, because create and invokeSuspend cast it without checking.
 */
public final class RemoteFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
                CoroutineScope scope = (CoroutineScope) receiver;
                Continuation continuation = (Continuation) completion;
                return ((RemoteFetchCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) receiver;
                Continuation continuation = (Continuation) completion;
                return ((RemoteFetchCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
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
    public final Object invokeSuspend(Object result) {
        try {
            Object captured = this.target;
            switch (this.variant) {
                case 0: {
                    // Rethrows a failed resume result before any network work starts.
                    ResultKt.throwOnFailure(result);
                    Lazy clientProvider = CustomerServiceController.cancelLazy;
                    String str = ((ServiceQrView) captured).url;
                    Intrinsics.checkNotNullParameter(str, "url");
                    Object bitmap;
                    try {
                        OkHttpClient client = (OkHttpClient) CustomerServiceController.cancelLazy.getValue();
                        Request.Builder request = new Request.Builder();
                        request.url(str);
                        Request build = request.build();
                        client.getClass();
                        Response execute = client.newCall(build).execute();
                        try {
                            ResponseBody responseBody = execute.body();
                            bitmap = null;
                            // The response becomes a bitmap only with a body, a 2xx status and at
                            // most 2097152 bytes (2 × 1024 × 1024). The size is checked once
                            // through contentLength() before reading and again on the bytes actually read.
                            if (responseBody != null && 200 <= execute.code() && execute.code() < 300 && responseBody.contentLength() <= 2097152L) {
                                byte[] bytes = responseBody.bytes();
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
                    Request.Builder request = new Request.Builder();
                    PayGateway payGateway = (PayGateway) captured;
                    // Starts from the builder of the gateway's stored base, so the base itself is
                    // left unchanged.
                    HttpUrl.Builder newBuilder = ((HttpUrl) ((PayGateway) payGateway.data).data).newBuilder();
                    String valueOf = String.valueOf(5024);
                    // The parameter name and its value are added as one encoded query pair.
                    newBuilder.addQueryParameter("current_version_code", valueOf);
                    request.url(newBuilder.build());
                    request.header("Accept", "application/json");
                    request.method("GET", null);
                    Request build = request.build();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        OkHttpClient client = payGateway.client;
                        client.getClass();
                        Response execute = client.newCall(build).execute();
                        UpdateResult updateResult;
                        try {
                            // A non-2xx status counts as a network failure even when a body
                            // arrived.
                            if (200 > execute.code() || execute.code() >= 300) {
                                updateResult = new FailedState(failureReason2);
                            } else {
                                ResponseBody responseBody = execute.body();
                                if (responseBody == null) {
                                    updateResult = new FailedState(failureReason);
                                } else {
                                    BufferedSource source = responseBody.source();
                                    String decodeText;
                                    try {
                                        MediaType contentType = responseBody.contentType();
                                        Charset charset;
                                        // Uses the charset from the response content type, falling
                                        // back to UTF-8 when there is no type or no charset.
                                        if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                            charset = Charsets.UTF_8;
                                        }
                                        decodeText = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset));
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
