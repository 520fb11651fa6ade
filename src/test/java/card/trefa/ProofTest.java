package card.trefa;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProofTest {
  @Test
  public void chain() throws Exception {
    Context c = RuntimeEnvironment.getApplication();
    assertEquals("Durak", c.getString(R.string.app_name));
    Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.cb33);
    assertNotNull(b);
    System.out.println("PROOF bitmap " + b.getWidth() + "x" + b.getHeight() + " px(50,80)=" + Integer.toHexString(b.getPixel(b.getWidth() / 2, b.getHeight() * 80 / 150)) + " border=" + Integer.toHexString(b.getPixel(1, 1)));
    try (InputStream in = c.getResources().openRawResource(R.raw.blank)) {
      byte[] h = new byte[4];
      assertEquals(4, in.read(h));
      assertEquals("RIFF", new String(h, "US-ASCII"));
    }
    System.out.println("PROOF rawFd length " + c.getResources().openRawResourceFd(R.raw.ding).getLength());
    System.out.println("PROOF perm " + ContextCompat.checkSelfPermission(c, "android.permission.INTERNET"));
    System.out.println("PROOF version " + c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName);
  }
}
