/*
 * Loads a two-field configuration once, from a bundled resource, and caches it in a static
 * singleton. Other classes read orientation and loginMode from getInstance(). The resource bytes
 * go through IBH.decodeXorVB1 and are then read by IPR: a 32-bit marker followed by the two
 * values.
 */
package com.belsanex.cn.ganga.ailiyoubt.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IR;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RuntimeConfig
{

    private static RuntimeConfig instance;

    public int orientation;
    public int loginMode;

    public static int toPortraitFlag(int orientation)
    {
        // Maps orientation 0 to 2 and any other value to 1; for example, 0 gives 2 and 1 gives 1.
        return orientation == 0 ? 2 : 1;

    }

    public static RuntimeConfig getInstance()
    {
        if (instance == null)
        {
            try
            {
                // The instance is assigned before parsing, so if any step below fails, fields keep
                // their default 0 and later calls return it without retrying.
                instance = new RuntimeConfig();

                ByteArrayOutputStream bytes=readConfigBytes();
                byte[] buf= IBH.decodeXorVB1(bytes.toByteArray(), 7);


                IPR reader=new IPR(buf);

                int flag=reader.readI32();
                // A marker mismatch aborts parsing before either field is set.
                if(flag!=-1995896575)throw  new Exception();
                instance.orientation=reader.readI32();
                instance.loginMode=reader.readI32();
            }
            catch (Throwable e)
            {
                new Exception("don't find the necessary configuration file").printStackTrace();
            }
        }
        return instance;
    }


    /**
     * Returns null when the resource is missing or unreadable, since getResourceAsStream then
     * yields null and the read throws; getInstance's catch handles that case.
     */
    private static ByteArrayOutputStream readConfigBytes() {
        InputStream is=null;
        try
        {
            is = RuntimeConfig.class.getResourceAsStream(IR.Base()+new String(ResourceNames.assetFileName));
            ByteArrayOutputStream out=new ByteArrayOutputStream();

            byte[] buf=new byte[1024];
            int num;
            // Reads 1 KB at a time until read returns -1 at end of stream.
            while( (num= is.read(buf, 0, buf.length))>=0){
                out.write(buf,0,num);
            }

            return out;

        }
        catch (Throwable ignore)
        {
            return null;
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
