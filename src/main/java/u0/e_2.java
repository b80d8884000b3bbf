/*
 * Holds unrelated static helpers and abstract hooks, with no shared state. D walks a big-endian
 * font table directory to the meta table, then walks its data maps to the emoji entry, and returns
 * an object positioned on the little-endian payload. f picks the first system-app provider that
 * answers the emoji font intent and builds a font request from its signatures. Q resolves one
 * theme attribute, and d validates an index range.
 */
package u0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;

import util.Concat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Copies of emoji2 internals (metadata reader, default config, text view helper) and two library checks. */
public abstract class e_2 {

    /**
     * Works on a duplicate, so the caller's position and byte order stay untouched; throws
     * IOException unless both a meta table and an emoji entry are found.
     */
    public static v0.b_2 D(MappedByteBuffer mappedBuffer) throws IOException {
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tableTag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            metaOffset = buffer.getInt() & 0xffffffffL;
            ((Buffer) buffer).position(buffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == tableTag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // This relative move nets out to an absolute seek to metaOffset.
            int skip = (int) (metaOffset - buffer.position());
            ((Buffer) buffer).position(buffer.position() + skip);
            ((Buffer) buffer).position(buffer.position() + 12);
            // After skipping 12 header bytes, reads the map count; each map is 12 bytes: a tag, an
            // offset relative to the meta table, and an ignored length.
            long entryCount = buffer.getInt() & 0xffffffffL;
            while (entryIndex < entryCount) {
                int entryTag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                // 'Emji' or 'emji' entry tag
                if (1164798569 != entryTag && 1701669481 != entryTag) {
                    entryIndex++;
                    continue;
                }
                ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                v0.b_2 metadataList = new v0.b_2();
                // The payload is little-endian, unlike the directory, and this order stays set on
                // the returned buffer.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                int rootPosition = buffer.position() + rootOffset;
                metadataList.d = buffer;
                metadataList.a = rootPosition;
                // Example: a payload at 0x210 holding 12 gives rootPosition 0x21C; if the int
                // there is 8, b becomes 0x214 and c is the short read at 0x214.
                int tablePosition = metadataList.b = rootPosition - buffer.getInt(rootPosition);
                metadataList.c = ((ByteBuffer) metadataList.d).getShort(tablePosition);
                return metadataList;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    public static v_2 f(Context context) {
        c_2 emojiFontSourceImpl = Build.VERSION.SDK_INT >= 28 ? new d_2() : new c_2();
        PackageManager packageManager = context.getPackageManager();
        l5.l_2.g(packageManager, "Package manager required to locate emoji font provider");
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator();
        ProviderInfo providerInfo = null;
        // Stops at the first qualifying provider, so later matches are ignored; results without
        // provider info are skipped.
        while (it.hasNext()) {
            ProviderInfo candidate = it.next().providerInfo;
            if (candidate == null) {
                continue;
            }
            ApplicationInfo applicationInfo = candidate.applicationInfo;
            // only providers installed as system apps
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                providerInfo = candidate;
                break;
            }
        }
        l0.d_2 fontRequest = null;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = emojiFontSourceImpl.b(packageManager, packageName);
                List<byte[]> arrayList = new ArrayList<>();
                for (Signature signature : signatures) {
                    arrayList.add(signature.toByteArray());
                }
                // All of the package's signatures go into a single certificate set.
                List<List<byte[]>> certificates = Collections.singletonList(arrayList);
                fontRequest = new l0.d_2(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is logged and leaves fontRequest null, so the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        return fontRequest != null ? new v_2(new u_2(context, fontRequest)) : null;
    }

    public static int Q(Context context, int attr) {
        // Resolves the attribute through the Animation_Activity style; an unset attribute yields
        // -1.
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = array.getResourceId(0, -1);
        array.recycle();
        return resourceId;
    }

    public static void d(int fromIndex, int toIndex, int size) {
        // Bounds are checked first: d(-1, -2, 5) throws IndexOutOfBoundsException, d(3, 2, 5)
        // throws IllegalArgumentException, and d(2, 2, 5) passes as an empty range.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Concat.join(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    public abstract void I(boolean flag);

    public abstract void J(boolean flag);

    public abstract TransformationMethod V(TransformationMethod transformationMethod);

    public abstract InputFilter[] l(InputFilter[] inputFilters);

    public abstract boolean p();
}
