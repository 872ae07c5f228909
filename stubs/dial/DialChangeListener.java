// Stand-in for the dial library's listener, which no registry here serves.
package dial;

import com.sdsmdg.harjot.crollerTest.Croller;

public interface DialChangeListener {
    void onProgressChanged(Croller croller, int progress);

    void onStartTracking(Croller croller);

    void onStopTracking(Croller croller);
}
