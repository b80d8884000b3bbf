package standin;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Stands in for the device's POSIX file calls behind android.system.Os (libcore.io.Linux) that
 * Robolectric's ShadowLinux leaves out and the tracker recovery store uses: open of a directory
 * (to fsync it), rename, fsync and close. rename moves the file on the host file system, replacing
 * the target; a directory opens as a handle that fsync and close accept. Register with
 * {@code @Config(shadows = ShadowLinuxFiles.class)}.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowLinuxFiles extends ShadowLinux {
    @Implementation
    @Override
    protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        if (new File(path).isDirectory()) {
            return new FileDescriptor();
        }
        return super.open(path, flags, mode);
    }

    @Implementation
    protected void rename(String oldPath, String newPath) throws ErrnoException {
        File from = new File(oldPath);
        if (!from.exists()) {
            throw new ErrnoException("rename", OsConstants.ENOENT);
        }
        if (!from.renameTo(new File(newPath))) {
            throw new ErrnoException("rename", OsConstants.EIO);
        }
    }

    @Implementation
    protected void fsync(FileDescriptor fd) throws ErrnoException {
        try {
            if (fd.valid()) fd.sync();
        } catch (IOException e) {
            throw new ErrnoException("fsync", OsConstants.EIO);
        }
    }

    @Implementation
    protected void close(FileDescriptor fd) {
    }
}
