package tracker;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.text.Regex;

import kotlin.io.ByteStreamsKt;

import kotlin.io.CloseableKt;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

/// 以带 SHA-256 校验和的二进制文件保存 tracker 恢复状态。
public final class TrackerRecoveryStore {
    /**
     * Caps the summed length of all replay commands at 262144 bytes. The count limit alone would
     * allow 240 × 8704 = 2088960 bytes.
     */
    private static final int MAX_REPLAY_BYTES = 256 * 1024;
    /**
     * Digest strings must be "sha256:" followed by exactly 64 lowercase hex digits.
     */
    public static final Regex sha256Pattern = new Regex("^sha256:[0-9a-f]{64}$");
    public final File recoveryDir;
    public final File stateFile;
    public final File tempFile;
    public final Object lock;

    public TrackerRecoveryStore(Context context) {
        // The "-v3" directory matches schema version 3 written by serialize. Files under the
        // no-backup directory are left out of Android auto backup.
        this.recoveryDir = new File(context.getNoBackupFilesDir(), "tracker-recovery-v3");
        this.stateFile = new File(recoveryDir, "state.bin");
        this.tempFile = new File(recoveryDir, "state.tmp");
        // Guards prepare and clear.
        this.lock = new Object();
    }

    /**
     * Field order here must match load() exactly. The two 32-byte digests and the event id carry
     * no length of their own, so only a state that passes validate() yields a file load() accepts.
     */
    public static byte[] serialize(TrackerRecoveryState state) throws IOException, NoSuchAlgorithmException {
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        byte[] body;
        try {
            DataOutputStream output = new DataOutputStream(byteArray);
            try {
                // 文件魔数与 schema 版本
                output.writeInt(1398035027);
                output.writeInt(3);
                String sessionId = state.sessionId;
                ArrayList<byte[]> replayCommands = state.replayCommands;
                byte[] capsule = state.capsule;
                byte[] lastUsageEventId = state.lastUsageEventId;
                output.writeUTF(sessionId);
                output.writeUTF(state.runtimeProfileDigest);
                output.writeUTF(state.aiProfileDigest);
                output.writeBoolean(state.aiAdviceEnabled);
                output.write(state.trackerConfigSha256);
                output.writeInt(state.protocolVersion);
                output.writeInt(state.observationEncodingVersion);
                output.writeInt(state.stateSchemaVersion);
                output.writeLong(state.storageGeneration);
                output.writeLong(state.sessionGeneration);
                output.writeLong(state.checkpointSequence);
                output.writeLong(state.capsuleGeneration);
                output.writeLong(state.revision);
                output.writeLong(state.nextSequence);
                output.writeLong(state.acknowledgedSequence);
                output.writeLong(state.confirmedFrameCount);
                output.writeLong(state.sentFrameCount);
                output.writeLong(state.minUsageTransitionSequence);
                output.writeBoolean(state.canStartNextGame);
                output.writeBoolean(state.pendingReset);
                // writeByte keeps only the low 8 bits. Only the lengths 0 and 32 round-trip.
                output.writeByte(lastUsageEventId.length);
                output.write(lastUsageEventId);
                output.write(state.capsuleSha256);
                output.writeInt(capsule.length);
                output.write(capsule);
                output.writeInt(replayCommands.size());
                for (byte[] encoded : replayCommands) {
                    output.writeInt(encoded.length);
                    output.write(encoded);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(output, th);
                throw th;
            }
            // Closed before toByteArray so every written byte is in the buffer.
            output.close();
            body = byteArray.toByteArray();
        } catch (Throwable th) {
            CloseableKt.closeFinally(byteArray, th);
            throw th;
        }
        byteArray.close();
        // 正文之后追加其 SHA-256 摘要
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(body);
        // Result is body plus a trailing 32-byte digest. A 1000-byte body gives 1032 bytes.
        byte[] composite = Arrays.copyOf(body, body.length + digest.length);
        System.arraycopy(digest, 0, composite, body.length, digest.length);
        return composite;
    }

    /**
     * Checks cross-field rules that parsing alone doesn't enforce. Throws IllegalArgumentException
     * on the first broken rule.
     */
    public static void validate(TrackerRecoveryState state) throws NoSuchAlgorithmException {
        String sessionId = state.sessionId;
        byte[] capsule = state.capsule;
        byte[] capsuleSha256 = state.capsuleSha256;
        long nextSequence = state.nextSequence;
        long checkpointSequence = state.checkpointSequence;
        ArrayList<byte[]> list = state.replayCommands;
        // Allows 1 to 128 characters.
        if (1 > sessionId.length() || sessionId.length() >= 129) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!sha256Pattern.matches(state.runtimeProfileDigest)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!sha256Pattern.matches(state.aiProfileDigest)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.trackerConfigSha256.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.protocolVersion <= 0 || state.observationEncodingVersion <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.stateSchemaVersion != 3) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.storageGeneration <= 0 || state.sessionGeneration <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.capsuleGeneration <= 0 || state.revision < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        long acknowledgedSequence = state.acknowledgedSequence;
        // Sequences must satisfy 0 <= checkpoint <= acknowledged <= next.
        if (0 > checkpointSequence || checkpointSequence > acknowledgedSequence) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (checkpointSequence > acknowledgedSequence || acknowledgedSequence > nextSequence) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Stop-and-wait allows at most one command in flight, so next is acknowledged or
        // acknowledged + 1.
        if (nextSequence - acknowledgedSequence > 1) {
            throw new IllegalArgumentException("stop-and-wait recovery contains more than one unacknowledged command");
        }
        long sentFrameCount = state.sentFrameCount;
        long confirmedFrameCount = state.confirmedFrameCount;
        if (0 > confirmedFrameCount || confirmedFrameCount > sentFrameCount) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.minUsageTransitionSequence < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.lastUsageEventId.length != 0 && state.lastUsageEventId.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (capsuleSha256.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > capsule.length || capsule.length >= 65537) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Recomputes the capsule digest, so a capsule altered after hashing is rejected even when
        // the file checksum matches.
        if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(capsule), capsuleSha256)) {
            throw new IllegalArgumentException("tracker capsule checksum mismatch");
        }
        // One replay command per sequence since the checkpoint. With checkpoint 10, acknowledged
        // 12 and next 13, exactly 3 commands are required.
        if (state.replayCommands.size() != nextSequence - checkpointSequence) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (state.replayCommands.size() > 240) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!list.isEmpty()) {
            Iterator<byte[]> it = list.iterator();
            while (it.hasNext()) {
                int length = it.next().length;
                // Each command must be 1 to 8704 bytes.
                if (1 > length || length >= 8705) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }
        Iterator<byte[]> it2 = state.replayCommands.iterator();
        int total = 0;
        while (it2.hasNext()) {
            total += it2.next().length;
        }
        if (total > MAX_REPLAY_BYTES) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Removes a leftover temp file from an interrupted write. The directory is synced only when
     * something was deleted, so the removal is on disk before anything else happens.
     */
    public final void prepare() throws ErrnoException {
        synchronized (this.lock) {
            if (!this.recoveryDir.exists() && !this.recoveryDir.mkdirs()) {
                throw new IllegalArgumentException("cannot create tracker recovery directory");
            }
            if (this.tempFile.exists()) {
                if (!this.tempFile.delete()) {
                    throw new IllegalArgumentException("cannot remove incomplete tracker recovery write");
                }
                syncDirectory();
            }
        }
    }

    /**
     * Deletes the temp file before the state file. The directory sync makes both deletions
     * durable.
     */
    public final void clear() throws ErrnoException {
        synchronized (this.lock) {
            if (this.tempFile.exists() && !this.tempFile.delete()) {
                throw new IllegalArgumentException("cannot delete tracker recovery temp file");
            }
            if (this.stateFile.exists() && !this.stateFile.delete()) {
                throw new IllegalArgumentException("cannot delete tracker recovery state");
            }
            if (this.recoveryDir.exists()) {
                syncDirectory();
            }
        }
    }

    /**
     * Returns null when no regular state file exists. Any corrupt, truncated or out-of-range
     * content throws instead.
     */
    public final TrackerRecoveryState load() throws IOException, NoSuchAlgorithmException {
        TrackerRecoveryState state;
        File stateFile = this.stateFile;
        if (!stateFile.isFile()) {
            return null;
        }
        FileInputStream stream = new FileInputStream(stateFile);
        byte[] bytes;
        try {
            long fileLength = stateFile.length();
            // A length beyond int range cannot fit in one byte array.
            if (fileLength > Integer.MAX_VALUE) {
                throw new OutOfMemoryError("File " + stateFile + " is too big (" + fileLength + " bytes) to fit in memory.");
            }
            int size = (int) fileLength;
            bytes = new byte[size];
            int remaining = size;
            int offset = 0;
            while (remaining > 0) {
                int read = stream.read(bytes, offset, remaining);
                if (read < 0) {
                    break;
                }
                remaining -= read;
                offset += read;
            }
            // The file shrank while being read, so only the bytes actually read are kept.
            if (remaining > 0) {
                bytes = Arrays.copyOf(bytes, offset);
            } else {
                // 文件在读取期间变长时继续读完剩余内容
                int nextByte = stream.read();
                if (nextByte != -1) {
                    ByteArrayOutputStream extra = new ByteArrayOutputStream(8193);
                    extra.write(nextByte);
                    ByteStreamsKt.copyTo(stream, extra, 8192);
                    int newSize = extra.size() + size;
                    if (newSize < 0) {
                        throw new OutOfMemoryError("File " + stateFile + " is too big to fit in memory.");
                    }
                    byte[] extraBytes = extra.toByteArray();
                    bytes = Arrays.copyOf(bytes, newSize);
                    ArraysKt.copyInto(extraBytes, bytes, size, 0, extra.size());
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(stream, th);
            throw th;
        }
        stream.close();
        // At least one body byte plus the 32-byte checksum, and at most 335872 bytes. The capsule
        // (65536) and replay cap (262144) use 327680 of that, leaving 8192 for everything else.
        if (33 > bytes.length || bytes.length >= 335873) {
            throw new IllegalArgumentException("invalid tracker recovery file length");
        }
        // The last 32 bytes are the digest that serialize appends.
        byte[] body = ArraysKt.copyOfRange(bytes, 0, bytes.length - 32);
        byte[] expectedChecksum = ArraysKt.copyOfRange(bytes, bytes.length - 32, bytes.length);
        if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(body), expectedChecksum)) {
            throw new IllegalArgumentException("tracker recovery checksum mismatch");
        }
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(body));
        try {
            if (input.readInt() != 1398035027 || input.readInt() != 3) {
                throw new IllegalArgumentException("unsupported tracker recovery schema");
            }
            String sessionId = readString(input);
            String runtimeProfileDigest = readString(input);
            String aiProfileDigest = readString(input);
            boolean aiAdviceEnabled = input.readBoolean();
            byte[] trackerConfigSha256 = new byte[32];
            input.readFully(trackerConfigSha256);
            int protocolVersion = input.readInt();
            int observationEncodingVersion = input.readInt();
            int stateSchemaVersion = input.readInt();
            long storageGeneration = input.readLong();
            long sessionGeneration = input.readLong();
            long checkpointSequence = input.readLong();
            long capsuleGeneration = input.readLong();
            long revision = input.readLong();
            long nextSequence = input.readLong();
            long acknowledgedSequence = input.readLong();
            long confirmedFrameCount = input.readLong();
            long sentFrameCount = input.readLong();
            long minUsageTransitionSequence = input.readLong();
            boolean canStartNextGame = input.readBoolean();
            boolean pendingReset = input.readBoolean();
            // Read as unsigned, so the value is 0 to 255 before the 0-or-32 check.
            int lastUsageEventIdLength = input.readUnsignedByte();
            boolean validLength = true;
            if (lastUsageEventIdLength != 0 && lastUsageEventIdLength != 32) {
                validLength = false;
            }
            if (!validLength) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] lastUsageEventId = new byte[lastUsageEventIdLength];
            input.readFully(lastUsageEventId);
            byte[] capsuleSha256 = new byte[32];
            input.readFully(capsuleSha256);
            int capsuleLength = input.readInt();
            // Lengths and counts are bounded before any array is allocated from them.
            if (1 > capsuleLength || capsuleLength >= 65537) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] capsule = new byte[capsuleLength];
            input.readFully(capsule);
            int replayCount = input.readInt();
            if (replayCount < 0 || replayCount >= 241) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            ArrayList<byte[]> replayCommands = new ArrayList<>(replayCount);
            for (int i = 0; i < replayCount; i++) {
                int commandLength = input.readInt();
                if (1 > commandLength || commandLength >= 8705) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                byte[] command = new byte[commandLength];
                input.readFully(command);
                replayCommands.add(command);
            }
            state = new TrackerRecoveryState(sessionId, runtimeProfileDigest, aiProfileDigest, aiAdviceEnabled, trackerConfigSha256, protocolVersion, observationEncodingVersion, stateSchemaVersion, storageGeneration, sessionGeneration, checkpointSequence, capsuleGeneration, revision, nextSequence, acknowledgedSequence, confirmedFrameCount, sentFrameCount, minUsageTransitionSequence, canStartNextGame, pendingReset, lastUsageEventId, capsuleSha256, capsule, replayCommands);
            // A ByteArrayInputStream reports exactly the bytes left unread, so any extra data
            // after the last command is rejected.
            if (input.available() != 0) {
                throw new IllegalArgumentException("tracker recovery has trailing data");
            }
            // Runs after parsing because sequence relations and the capsule digest are checked
            // only there.
            validate(state);
        } catch (Throwable th) {
            CloseableKt.closeFinally(input, th);
            throw th;
        }
        input.close();
        return state;
    }

    /**
     * Rejects blank strings and strings longer than 128 characters. readUTF reads a 2-byte length
     * followed by modified UTF-8.
     */
    public static String readString(DataInputStream dataInputStream) throws IOException {
        String value = dataInputStream.readUTF();
        if (StringsKt.isBlank(value) || value.length() > 128) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return value;
    }

    /// fsync 恢复目录，使文件的创建与删除落盘。
    public final void syncDirectory() throws ErrnoException {
        // Throws ErrnoException if the directory cannot be opened. Callers check that it exists
        // first.
        FileDescriptor directory = Os.open(this.recoveryDir.getAbsolutePath(), OsConstants.O_RDONLY, 0);
        try {
            Os.fsync(directory);
        } finally {
            Os.close(directory);
        }
    }
}
