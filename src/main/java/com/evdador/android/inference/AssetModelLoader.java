/*
 * Loads the detector model from app assets. The constructor reads and validates
 * models/manifest.json once. decryptModel then reads the encrypted model asset, decrypts it with
 * AES-GCM using the caller's key, checks its SHA-256 against the manifest and returns the plain
 * bytes. Manifest errors surface from the constructor, and decryption or verification errors
 * surface from decryptModel.
 */
package com.evdador.android.inference;

import app.ui.builders.HexFormat;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONException;

public final class AssetModelLoader {
    public final AssetManager assets;
    public final DetectorModelManifest manifest;
    // The manifest schema this loader reads (DetectorModelManifest.parse accepts only 3).
    public static final int VERSION = 3;

    static {
        new Companion();
    }

    public AssetModelLoader(Context context) throws IOException, JSONException {
        // Only the AssetManager is stored; the passed Context itself is not kept.
        assets = context.getApplicationContext().getAssets();
        // try-with-resources closes the asset stream even when parsing throws. A missing manifest
        // fails with IOException, and a malformed or non-schema-3 one fails with JSONException or
        // IllegalArgumentException from parse.
        try (var reader = new BufferedReader(new InputStreamReader(
                assets.open("models/manifest.json"), Charsets.UTF_8))) {
            manifest = DetectorModelManifest.Companion.parse(TextStreamsKt.readText(reader));
        }
    }

    public byte[] decryptModel(byte[] key) {
        try {
            var modelName = DetectorModelManifest.DETECTOR_FILE;
            // parse already rejects any other file name, so this check can only fail for a
            // manifest built directly through the constructor.
            if (!Objects.equals(manifest.detectorFile, modelName)) {
                throw new IllegalStateException(("manifest 中不存在模型: " + modelName).toString());
            }
            var expectedHash = manifest.detectorSha256;
            byte[] encrypted;
            // The whole encrypted asset, models/detector.mnn.enc, is read into memory before the
            // key is checked, so a null key still pays for the read.
            try (var input = assets.open("models/" + (modelName + ".enc"))) {
                encrypted = ByteStreamsKt.readBytes(input);
            }

            // A null key gets its own exception type, which FallbackDetectorRunner.selectRunner
            // rethrows at once instead of moving on to other backends.
            if (key == null) {
                throw new MissingDetectorModelKeyException();
            }
            // A 32-byte key selects AES-256.
            if (key.length != 32) {
                throw new IllegalArgumentException("模型密钥长度必须是 32 字节");
            }
            // Layout: 12-byte IV, then ciphertext with a 16-byte GCM tag.
            if (encrypted.length <= 28) {
                throw new IllegalArgumentException(("模型密文长度不合法: " + encrypted.length).toString());
            }
            var cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is taken in place from the first 12 bytes without copying. 128 is the tag
            // length in bits, which matches the 16-byte tag.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, encrypted, 0, 12));
            // doFinal checks the GCM tag and throws on a wrong key or altered data, so no
            // unauthenticated bytes are returned. Example: a 1,000-byte asset passes 988 bytes
            // here and yields 972 plaintext bytes.
            var plain = cipher.doFinal(encrypted, 12, encrypted.length - 12);
            // Each digest byte is rendered through HexFormat(2) and joined with no separator. The
            // result is compared as text with the manifest value, so both must use the same
            // formatting.
            var actualHash = ArraysKt.joinToString(MessageDigest.getInstance("SHA-256").digest(plain), "", "", "", -1, "...", new HexFormat(2));
            if (!Objects.equals(actualHash, expectedHash)) {
                throw new IllegalStateException(("模型校验失败: " +
                        modelName + " expected=" + expectedHash + " actual=" + actualHash).toString());
            }
            return plain;
        } catch (Throwable t) {
            // Every failure, including checked ones such as IOException and
            // GeneralSecurityException, propagates unchanged even though the method declares no
            // throws.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
