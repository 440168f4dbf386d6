/*
 * Applies one of seven mappings chosen by the mode byte, casting the target and the input to the
 * types each case needs. The cases resolve an identifier string, forward a byte payload, delegate
 * to a payload processor, accept or reject a response by its status, pass through or store a
 * cached result, and accept or reject a format by its ordinal. Rejections log an event code and
 * then throw. A target or input of the wrong type for the mode fails with ClassCastException.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public final class ModeDispatchFunction implements ValueMapper {
    public final byte mode;
    public final Object target;

    public ModeDispatchFunction(Object target, byte b) {
        this.mode = b;
        this.target = target;
    }

    @Override // unnamed.ValueMapper
    public final Object apply(Object obj) {
        byte b = this.mode;
        // Starts as the empty string, so case 0 returns it on every failure path.
        String result = "";
        Object target = this.target;
        switch (b) {
            case 0: {
                ads_mobile_sdk.hk contextHolder = (ads_mobile_sdk.hk) target;
                String value = (String) obj;
                // Without a value, fall back to a digest of the installed package file.
                if (TextChecks.isNullOrEmpty(value)) {
                    String packageResourcePath = contextHolder.a.getPackageResourcePath();
                    File file = new File(packageResourcePath);
                    // A missing or unreadable file gives the empty string instead of an exception.
                    if (!file.exists() || !file.canRead()) {
                        return result;
                    }
                    try (FileInputStream fileInputStream = new FileInputStream(file)) {
                        // The file is read in 16384-byte chunks, and only the bytes actually read
                        // go into the digest. A short final chunk therefore adds no leftover
                        // buffer data.
                        byte[] buffer = new byte[16384];
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
                        for (int read = fileInputStream.read(buffer); read != -1; read = fileInputStream.read(buffer)) {
                            messageDigest.update(buffer, 0, read);
                        }
                        // The digest bytes are encoded without padding and become the result in
                        // place of the empty input.
                        value = ByteEncoding.STANDARD.omitPadding().encode(messageDigest.digest());
                    } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException e) {
                        // Read errors and an unavailable digest algorithm both give the empty
                        // string. Try-with-resources closes the stream on every path.
                        return result;
                    }
                }
                result = value;
                return result;
            }
            case 1: {
                ads_mobile_sdk.mf3 sender = (ads_mobile_sdk.mf3) target;
                byte[] payload = (byte[]) obj;
                sender.a(new DefaultParams(), payload, true);
                // This case hands the payload on and always returns null.
                return null;
            }
            case 2:
                // The result is whatever the processor returns.
                return ((PayloadProcessor) target).process((ads_mobile_sdk.iv2) obj);
            case 3: {
                ads_mobile_sdk.rw3 responseSource = (ads_mobile_sdk.rw3) target;
                ads_mobile_sdk.pr0 response = (ads_mobile_sdk.pr0) obj;
                ads_mobile_sdk.ts3 logger = responseSource.d;
                // Only status ordinals 1 and 2 let the response through unchanged. Ordinal 3
                // throws a retryable exception and 12 a fatal one. Ordinals 0 and 4 to 11 throw a
                // status exception whose message has an "r: " prefix. Each throwing branch logs
                // the status text first.
                switch (response.x().ordinal()) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        ads_mobile_sdk.lq0 eventId = ads_mobile_sdk.lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        String message = TextJoin.join(response.x().a, "", builder);
                        // Uses the same log code as ordinal 12 but throws a different exception
                        // type, so callers can tell the two apart only by type.
                        logger.a.a(1004, -1L, null, message);
                        throw new ResponseStatusException(TextPrefix.prepend(response.x().a, "r: "));
                    }
                    case 1:
                    case 2:
                        return response;
                    case 3: {
                        ads_mobile_sdk.lq0 eventId = ads_mobile_sdk.lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        String message = TextJoin.join(response.x().a, "", builder);
                        logger.a.a(1003, -1L, null, message);
                        throw new RetryableStatusException(response.x().a);
                    }
                    case 12: {
                        ads_mobile_sdk.lq0 eventId = ads_mobile_sdk.lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        String message = TextJoin.join(response.x().a, "", builder);
                        logger.a.a(1004, -1L, null, message);
                        throw new FatalStatusException(response.x().a);
                    }
                    default:
                        // Any ordinal not listed above lands here.
                        throw new IncompatibleClassChangeError();
                }
            }
            case 4: {
                CachedResult cached = (CachedResult) target;
                Void ignored = (Void) obj;
                // Ignores its Void input and returns the cached result held as target.
                return cached;
            }
            case 5: {
                ads_mobile_sdk.wj3 holder = (ads_mobile_sdk.wj3) target;
                CachedResult cached = (CachedResult) obj;
                // The input is set on the target's reference and then returned unchanged.
                holder.f.set(cached);
                return cached;
            }
            default: {
                ads_mobile_sdk.zu2 validator = (ads_mobile_sdk.zu2) target;
                ads_mobile_sdk.yn format = (ads_mobile_sdk.yn) obj;
                Pattern pattern = ads_mobile_sdk.zn.c;
                int ordinal = format.ordinal();
                // Only format ordinals 1 through 5 pass, and they return 0. Any other ordinal,
                // such as 0, logs the format name and throws an unsupported-type exception.
                if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                    ads_mobile_sdk.ts3 logger = validator.d;
                    ads_mobile_sdk.lq0 eventId = ads_mobile_sdk.lq0.EVENT_ID_UNSPECIFIED;
                    String name = format.name();
                    logger.a.a(15203, -1L, null, name);
                    throw new UnsupportedTypeException();
                }
                return 0;
            }
        }
    }
}
