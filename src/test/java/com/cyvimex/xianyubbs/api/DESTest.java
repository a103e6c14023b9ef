package com.cyvimex.xianyubbs.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import stubserver.StubServer;

/** The app decodes what the stand-in server encodes (3DES, default key). */
public class DESTest {
    @Test
    public void decodesTheServersEncoding() {
        String json = "{\"errcode\":\"0\",\"errmsg\":\"登录成功\",\"list\":[1,2,3]}";
        assertEquals(json, DES.decrypt3DesNOIps(StubServer.encode(json), ""));
    }

    @Test
    public void textThatIsNotEncodedGivesNothing() {
        assertEquals("", DES.decrypt3DesNOIps("{\"errcode\":\"0\"}", ""));
    }
}
