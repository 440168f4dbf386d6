/*
 * Setters that update the u61 held in b, each calling d$2() before touching it.
 */
package unnamed;

import ads_mobile_sdk.u61;
import ads_mobile_sdk.vz0;
import ads_mobile_sdk.vz0$a;
import ads_mobile_sdk.yh1;

public final class LoggingSink extends vz0$a {
    public final void setStringValue(String str) {
        d$2();
        ((u61) this.b).b(str);
    }

    /**
     * Codes 1 to 5 become numbers 0 to 4, so setEnumValue(3) passes 2 to u61.d; code 6 goes to
     * yh1.a() and then throw null, and codes outside 1 to 6 reach throw null, raising
     * NullPointerException.
     */
    public final void setEnumValue(int i) {
        d$2();
        u61 target = (u61) this.b;
        if (i == 6) {
            yh1.a();
            throw null;
        }
        int number;
        switch (i) {
            case 1:
                number = 0;
                break;
            case 2:
                number = 1;
                break;
            case 3:
                number = 2;
                break;
            case 4:
                number = 3;
                break;
            case 5:
                number = 4;
                break;
            case 6:
                number = -1;
                break;
            default:
                throw null;
        }
        u61.d(target, number);
    }

    public LoggingSink(vz0 message) {
        super(message);
    }
}
