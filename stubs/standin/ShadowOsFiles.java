/*
 * Replaces four static Os calls; a directory opens as an unopened descriptor, which fsync then
 * skips.
 */
package standin;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's POSIX file calls of android.system.Os that Robolectric does not carry
 * out and the tracker recovery store uses: open of a directory (to fsync it), rename, fsync and
 * close. rename moves the file on the host file system, replacing the target; a directory opens as
 * a handle that fsync and close accept; other opens go to Robolectric's libcore as before.
 * Register with {@code @Config(shadows = ShadowOsFiles.class)}.
 */
@Implements(Os.class)
public class ShadowOsFiles {
    @Implementation
    protected static FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        if (new File(path).isDirectory()) {
            return new FileDescriptor();
        }
        return libcore.io.Libcore.os.open(path, flags, mode);
    }

    @Implementation
    protected static void rename(String oldPath, String newPath) throws ErrnoException {
        File from = new File(oldPath);
        if (!from.exists()) {
            throw new ErrnoException("rename", OsConstants.ENOENT);
        }
        if (!from.renameTo(new File(newPath))) {
            throw new ErrnoException("rename", OsConstants.EIO);
        }
    }

    @Implementation
    protected static void fsync(FileDescriptor fd) throws ErrnoException {
        try {
            if (fd.valid()) fd.sync();
        } catch (IOException e) {
            throw new ErrnoException("fsync", OsConstants.EIO);
        }
    }

    /**
     * Does nothing, unlike Os.close, which closes the descriptor.
     */
    @Implementation
    protected static void close(FileDescriptor fd) {
    }
}
