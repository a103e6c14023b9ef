package com.galmeto.upload.exception;

/**
 * An upload the file store refused or that could not start; code 600: refused by the store, whose
 * answer gives the file's url, time and signature.
 */
public class UploadException extends Exception {
    public int code;
    public boolean signed;
    public String url;
    public long time;
    public String sign;

    public UploadException(int code, String message) {
        super(message);
        this.code = code;
    }
}
