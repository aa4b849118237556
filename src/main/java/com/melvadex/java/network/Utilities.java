/*
 * Static helpers for request signatures and upload archives. generateSignature hashes
 * "partnerId:currentMillis" with SHA-256, encrypts the hex hash with an RSA public key, and
 * returns the Base64 ciphertext and the hex hash joined by "|". zipUpFile writes a JSON object as
 * info.json into an in-memory zip, then adds each image file the object lists; SIDHttpNet.upload
 * sends the resulting bytes.
 */
package com.melvadex.java.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Utilities {

    /**
     * Expects Base64 text of an X.509 SubjectPublicKeyInfo encoding of an RSA key.
     */
    private static PublicKey loadPublicKey(String publicKey) throws GeneralSecurityException, IOException {
        byte[] data = Base64.decodeBase64(publicKey.getBytes("UTF-8"));
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        return fact.generatePublic(spec);
    }

    /**
     * PKCS#1 v1.5 RSA encrypts a single block, so the input must be at most the key size in bytes
     * minus 11. The 64-character hex hash fits a 1024-bit key (117 bytes).
     */
    private static byte[] encryptString(PublicKey publicKey, String source) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(source.getBytes());
    }

    /**
     * Two lowercase hex digits per byte, so a negative byte such as -1 becomes "ff"; 32 hash bytes
     * give 64 characters.
     */
    private static String bytesToHexStr(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    /**
     * Any failure, such as a malformed key, returns "" instead of throwing.
     */
    public static String generateSignature(String partnerId, String apiKeyString) {
        try {
            long time = System.currentTimeMillis();
            String token = partnerId + ":" + time;

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(token.getBytes());
            byte[] tokenHashBytes = digest.digest();
            String tokenHash = bytesToHexStr(tokenHashBytes);
            PublicKey publicKey = loadPublicKey(apiKeyString);
            byte[] encrypted = encryptString(publicKey, tokenHash);
            return new String(Base64.encodeBase64(encrypted)) + "|" + tokenHash;
        } catch (Exception e) {
            return "";
        }
    }

    public static ByteArrayOutputStream zipUpFile(JSONObject jsonObject) {
        // Matching is case-sensitive, so ".PNG" paths are skipped.
        List<String> imageTypes = Arrays.asList(".png", ".jpg", ".jpeg");
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            ZipOutputStream zipOut = new ZipOutputStream(byteArrayOutputStream);
            ZipEntry zipEntry = new ZipEntry("info.json");
            zipOut.putNextEntry(zipEntry);
            zipOut.write(jsonObject.toString().getBytes());
            zipOut.closeEntry();
            // A missing "images" array throws, and the catch then returns the partial buffer.
            JSONArray jsonArray = (JSONArray) jsonObject.get("images");
            for (Object object : jsonArray) {
                if (object instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) object;
                    String image = (String) jsonObj.get("image");
                    for (String extension : imageTypes) {
                        if (image.endsWith(extension)) {
                            FileInputStream fis;
                            File file;
                            String imagePath = ((JSONObject) object).get("image").toString();
                            file = new File(imagePath);
                            fis = new FileInputStream(file);
                            // Entries take only the file's base name; two images with the same
                            // name throw a duplicate-entry exception, which ends the archive
                            // early.
                            ZipEntry imgEntry = new ZipEntry(file.getName());
                            zipOut.putNextEntry(imgEntry);
                            byte[] bytes = new byte[1024];
                            int length;
                            while ((length = fis.read(bytes)) >= 0) {
                                zipOut.write(bytes, 0, length);
                            }
                            zipOut.closeEntry();
                            byteArrayOutputStream.close();
                            fis.close();
                            // Stops after the first matching extension so each image is added
                            // once.
                            break;
                        }
                    }
                }
            }
            zipOut.flush();
            // Closing writes the zip's central directory; the bytes are not a complete archive
            // without it.
            zipOut.close();
            return byteArrayOutputStream;
        } catch (Exception e) {
            // Returns whatever was written before the failure, which may not be a readable zip.
            return byteArrayOutputStream;
        }
    }
}
