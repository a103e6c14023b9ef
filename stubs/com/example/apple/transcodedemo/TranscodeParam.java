// Stand-in for the native video transcoder's parameters (com.example.apple.transcodedemo.TranscodeParam).
package com.example.apple.transcodedemo;

public class TranscodeParam {
    public int autorotate;
    public int width;
    public int height;
    public int samplerate;
    public int audiobitrate;
    public int videobitrate;
    public int videoframerate;
    public int preset;
    public String srcpath;
    public String dstpath;
}
