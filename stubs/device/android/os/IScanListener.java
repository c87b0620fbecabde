// Stand-in for the iData scan SDK's IScanListener: receives each barcode the scan service reads.
package android.os;

public interface IScanListener {
    void onScanResults(String data, int type, long decodeTime, long keyDownTime, String imagePath);
}
