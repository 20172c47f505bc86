package com.dranovo.upmsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dranovo.upmsp.infrastructure.HttpPostHelper;
import com.dranovo.upmsp.utils.Base64Utils;
import com.dranovo.upmsp.utils.BitmapUtils;
import com.dranovo.upmsp.utils.JWTHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void jwtIsValidOnlyWhenWellFormedAndUnexpired() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        assertTrue(new JWTHelper(AppTest.jwt(now + 60)).isValid());
        assertFalse(new JWTHelper(AppTest.jwt(now - 60)).isValid());
        assertFalse(new JWTHelper("").isValid());
        assertFalse(new JWTHelper("not-a-token").isValid());
    }

    @Test
    public void addressSplitsAtTheFirstSpaceFromItsMiddle() {
        cSingletonVariables variables = cSingletonVariables.getInstance();
        variables.sCompleteAddressString = "12 Park Road";
        assertEquals("12 Park", variables.getCompleteAddressStringLine1());
        assertEquals("Road", variables.getCompleteAddressStringLine2());
        variables.sCompleteAddressString = "Lucknow Uttarpradesh";
        assertEquals("Lucknow Uttarpradesh", variables.getCompleteAddressStringLine1());
        assertEquals("", variables.getCompleteAddressStringLine2());
    }

    @Test
    public void apiErrorRepliesThrowTheirMessage() throws Exception {
        HttpServer api = AppTest.startApi();
        try {
            HttpPostHelper.HttpPostHelperDoVerb("GET", "School/GetProfile", null, null);
            fail();
        } catch (IOException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.http_error_401), e.getMessage());
        } finally {
            api.stop(0);
        }
    }

    @Test
    public void watermarksGoBottomRightAtTheirScale() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);

        Bitmap logo = BitmapUtils.addWatermarkAppLogo(RuntimeEnvironment.getApplication().getResources(), source);
        assertEquals(Color.rgb(239, 108, 0), logo.getPixel(190, 90));
        assertEquals(Color.WHITE, logo.getPixel(150, 90));

        Bitmap mark = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        Bitmap custom = BitmapUtils.addWatermarkCustomImage(source, mark, 0.5f);
        assertEquals(Color.RED, custom.getPixel(155, 55));
        assertEquals(Color.WHITE, custom.getPixel(145, 55));
        assertEquals(Color.WHITE, custom.getPixel(155, 45));
    }

    @Test
    public void sampleSizeShrinksOnlyLargerImages() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        assertEquals(3, BitmapUtils.calculateInSampleSize(options, 1280, 960));
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 3000));
    }

    @Test
    public void missingFileEncodesAsEmpty() throws Exception {
        assertEquals("", Base64Utils.encodeFileToBase64Binary("/no/such/file.jpg"));
    }
}
