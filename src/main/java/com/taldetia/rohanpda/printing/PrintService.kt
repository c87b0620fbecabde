/*
 * Runs a bound Android service that keeps one Bluetooth printer connection, a queue of print tasks
 * and the last known printer status. open() connects on a worker thread, then queryCommand()
 * starts a reader thread and sends the TSC, ESC and CPCL status queries two seconds apart to learn
 * which command language the printer answers. Replies travel from PrinterReader through the
 * main-looper handler into handlePrintStatusChange, which records the language and broadcasts the
 * connected state. The service's own receiver picks those broadcasts up and calls processQueue,
 * which sends at most one matching task per call. Several threads read and write connectionState,
 * currentPrinterCommand, sendCommand and port without locking.
 */
package com.taldetia.rohanpda.printing

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.gprinter.command.LabelCommand
import com.gprinter.io.BluetoothPort
import com.gprinter.io.PortManager
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import kotlin.experimental.and

class PrintService : Service() {

    companion object {
        private const val TAG = "PrintService"

        // Printer connection state
        private const val CONN_STATE_DISCONNECT = 0x90
        /**
         * Codes carried in the STATE extra of ACTION_CONNECTION_STATE; the receiver maps them onto
         * ConnectionState, and sendStateBroadcast emits them.
         */
        private const val CONN_STATE_CONNECTING = 0x120;
        private const val CONN_STATE_CONNECTED = 0x480;
        private const val CONN_STATE_FAILED = 0x240;

        // Message carrying data read back from the printer
        private const val READ_DATA = 10000;
        /**
         * Bundle keys that PrinterReader uses to hand the read length and a copy of the bytes to
         * handlePrintStatusChange.
         */
        private const val READ_DATA_CNT = "read_data_cnt"
        private const val READ_BUFFER_ARRAY = "read_buffer_array"

        private const val DEVICE_ID = "id"

        private const val ESC_STATE_PAPER_ERR: Byte = 0x20// 0010 0000 缺纸
        private const val ESC_STATE_COVER_OPEN: Byte = 0x04// 0000 0100 开盖
        private const val ESC_STATE_ERR_OCCURS: Byte = 0x40// 0100 0000 出错

        private const val TSC_STATE_PAPER_ERR: Byte = 0x04// 0000 0100 缺纸
        private const val TSC_STATE_COVER_OPEN: Byte = 0x01// 0000 0001 开盖
        private const val TSC_STATE_ERR_OCCURS: Byte = 0x80.toByte()// 1000 0000 出错

        private const val CPCL_STATE_PAPER_ERR = 1
        private const val CPCL_STATE_COVER_OPEN = 2

        private const val STATE = "state"

        /**
         * The status queries sent for each command language. handlePrintStatusChange compares
         * sendCommand with these using ==, which for Kotlin arrays checks identity, so sendCommand
         * must hold these exact instances and not copies.
         */
        private val esc = byteArrayOf(0x10, 0x04, 0x02)
        private val tsc = byteArrayOf(0x1b, 0x21, 0x3f)
        private val cpcl = byteArrayOf(0x1b, 0x68)

        const val ACTION_CONNECTION_STATE = "action_connect_state"
        const val ACTION_PRINTER_STATE = "action_printer_state"
        const val ACTION_QUERY_PRINTER_STATE = "action_query_printer_state"
        const val ACTION_TASKS_CHANGED = "action_tasks_changed"

        /**
         * Sent as the DEVICE_ID extra, so receivers can tell which printer a broadcast concerns;
         * the service drives only this one.
         */
        const val DefaultPrinterId = 1
    }

    /**
     * Returned from onBind so a bound client can call methods such as addTask and print directly
     * on this instance.
     */
    inner class PrintServiceBinder : Binder() {
        fun getService(): PrintService {
            return this@PrintService
        }
    }

    /**
     * Holds the service only weakly, so pending messages do not keep it alive. A message that
     * arrives after the service is gone is dropped.
     */
    class PrinterStatusHandler(service: PrintService,looper: Looper) : Handler(looper) {
        private val service: WeakReference<PrintService>

        init {
            this.service = WeakReference(service)
        }

        override fun handleMessage(msg: Message) {
            val service = this.service.get()
            if (service != null) {
                service.handlePrintStatusChange(msg)
            }
        }
    }

    /**
     * Blocks on port reads in a loop and forwards every non-empty read to the main looper as a
     * READ_DATA message, so replies are parsed on the main thread.
     */
    inner class PrinterReader : Thread() {
        /**
         * Reused by every read, which is why each message carries its own copy of the bytes.
         */
        private val buffer: ByteArray = ByteArray(100)
        private var isRun: Boolean

        init {
            isRun = true
        }

        /**
         * If port is null when the thread starts, run returns at once and nothing is ever read.
         */
        override fun run() {
            try {
                this@PrintService.port?.let {
                    while (isRun) {
                        val len = it.readData(buffer)
                        if (len > 0) {
                            val msg = Message.obtain()
                            msg.what = READ_DATA
                            val bundle = Bundle()
                            bundle.putInt(READ_DATA_CNT, len)
                            // Copy only the bytes that were read, e.g. len 1 gives a one-byte
                            // array, so the next read into the shared buffer cannot change data
                            // that is still queued.
                            bundle.putByteArray(READ_BUFFER_ARRAY, buffer.copyOf(len))
                            msg.data = bundle
                            printerStatusHandler.sendMessage(msg)
                        }
                    }
                }
            } catch (e: Exception) {
                // A read failure, such as a closed socket, tears the connection down through
                // close().
                close()
            }
        }

        /**
         * Stops the loop only after the current readData call returns; it does not interrupt a
         * blocked read.
         */
        fun cancel() {
            isRun = false
        }
    }

    /**
     * Used by the detection timer to name its threads, e.g. name "Timer" gives
     * "ThreadFactoryBuilder_Timer_1".
     */
    class ThreadFactoryBuilder(private val name: String) : ThreadFactory {
        private val counter = 1

        override fun newThread(runnable: Runnable): Thread {
            val t = Thread(runnable, name)
            t.name = ("ThreadFactoryBuilder_" + name
                    + "_" + counter)
            return t
        }
    }

    /**
     * Receives this service's own connection and query broadcasts as well as system Bluetooth
     * events, so printing resumes through broadcasts as well as direct calls.
     */
    private val printerBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    ACTION_CONNECTION_STATE -> {
                        val state = it.getIntExtra(STATE, -1)
                        when (state) {
                            // State codes not listed here, including the -1 default, leave
                            // connectionState unchanged.
                            CONN_STATE_DISCONNECT -> connectionState =
                                ConnectionState.Disconnected
                            CONN_STATE_CONNECTED -> {
                                connectionState =
                                    ConnectionState.Connected
                                // A printer that has just been detected starts draining the queue,
                                // which sends tasks that were added while the connection was still
                                // being set up.
                                processQueue()
                            }
                            CONN_STATE_FAILED -> connectionState =
                                ConnectionState.Error
                            CONN_STATE_CONNECTING -> connectionState =
                                ConnectionState.Connecting
                        }
                    }
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        val bluetoothState =
                            it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        // Drop the port once Bluetooth goes off or disconnects, unless the service
                        // already counts itself as disconnected.
                        if ((bluetoothState == BluetoothAdapter.STATE_DISCONNECTED || bluetoothState == BluetoothAdapter.STATE_OFF)
                            && connectionState != ConnectionState.Disconnected
                        ) {
                            close()
                        }
                    }
                    BluetoothDevice.ACTION_ACL_CONNECTED -> Log.d(TAG, "Bluetooth device connected.")
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        if (connectionState != ConnectionState.Disconnected) {
                            close()
                        }
                    }
                    // Sent by handlePrintStatusChange when a status reply shows the printer can
                    // take more data, so each reply can send one more task.
                    ACTION_QUERY_PRINTER_STATE -> processQueue()
                }
            }
        }
    }

    /**
     * Bound to the main looper, so handlePrintStatusChange and its Toasts run on the UI thread
     * whichever thread did the read.
     */
    private val printerStatusHandler = PrinterStatusHandler(this, Looper.getMainLooper());
    // The print threads remove sent tasks while the screens list the queue, so readers iterate a snapshot.
    private val printCommands: MutableList<PrintTask> = CopyOnWriteArrayList()
    /**
     * Written from the receiver, the connect thread and the reader's failure path; callers read it
     * to decide between printing and reconnecting.
     */
    var connectionState = ConnectionState.Disconnected
        private set
    var printerState: PrinterState = PrinterState.OK
        private set
    /**
     * Null until a probe gets a reply. processQueue and queryPrinterStatus do nothing useful while
     * it is null.
     */
    private var currentPrinterCommand: PrinterCommandType? = null
    /**
     * The last query sent during detection. It decides how handlePrintStatusChange reads the next
     * reply.
     */
    private var sendCommand: ByteArray? = null
    private var reader: PrinterReader? = null
    private var port: PortManager? = null
    /**
     * Created in onCreate, which Android runs before any onBind call.
     */
    private lateinit var binder: PrintServiceBinder

    override fun onCreate() {
        super.onCreate()
        binder = PrintServiceBinder()
        val intentFilter = IntentFilter(ACTION_CONNECTION_STATE)
        intentFilter.addAction(ACTION_QUERY_PRINTER_STATE)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(printerBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Close the port before unregistering, so that no reader thread keeps a socket open after
        // the service is destroyed.
        close()
        unregisterReceiver(printerBroadcastReceiver)
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * A full reconnect: close() resets the state to Disconnected, so the Connecting guard in
     * open() cannot block it.
     */
    fun reopen() {
        close()
        open()
    }

    private fun open() {
        // A second open while a connect thread is running would open another port, so it returns
        // early.
        if (connectionState == ConnectionState.Connecting) return
        connectionState = ConnectionState.Disconnected

        // The printer address comes from stored options; without it nothing is attempted and the
        // user sees a Toast.
        val address: String? = DbOptions.getValue(this, "BluetoothPrinterAddress")
        if (address.isNullOrBlank()) {
            Toast.makeText(
                this,
                R.string.msg_bluetooth_printer_is_not_configured,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        Thread {
            try {
                // Set on the worker thread, so a print() call made just after open() may still see
                // Disconnected and call open() again.
                connectionState = ConnectionState.Connecting
                val p: PortManager = BluetoothPort(address)
                if (p.openPort()) {
                    connectionState = ConnectionState.Connected
                }
                // Stored even when openPort returned false, so that the close() below can release
                // it.
                port = p

                // Connected only means the socket opened; the language is still unknown until
                // queryCommand gets a reply.
                if (connectionState == ConnectionState.Connected) {
                    queryCommand()
                } else {
                    close()
                }
            } catch (e: Exception) {
                // If BluetoothPort or openPort throws, port keeps its old value and the state
                // becomes Error, which print() treats as a cue to reconnect.
                connectionState = ConnectionState.Error
                e.localizedMessage?.let {
                    Log.e(TAG, it)
                }
                // Posted to the main-looper handler because a Toast cannot be shown from this
                // worker thread.
                printerStatusHandler.post { Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }

    /**
     * Cancels the reader before closing the port, then resets the state. It leaves
     * currentPrinterCommand, so after a reconnect queryCommand has to clear it.
     */
    private fun close() {
        reader?.cancel()
        port?.closePort()
        port = null
        connectionState = ConnectionState.Disconnected
    }

    fun printTest() {
        addTask(getString(R.string.title_printer_test_page), PrintHelper.printTest())
        print()
    }

    /**
     * Every task is stored as TSC data, so processQueue sends it only when the detected language
     * is TSC.
     */
    fun addTask(name: String, command: LabelCommand) {
        Log.d(TAG, "addTask:$name")
        printCommands.add(
            PrintTask(
                name,
                PrinterCommandType.TSC,
                command.getCommand()
            )
        )
        // Lets screens that list the queue refresh; the broadcast carries no task id.
        sendBroadcast(Intent(ACTION_TASKS_CHANGED))
    }

    /**
     * Connected with a fault shows the fault and queries again. Error or Disconnected reconnects,
     * and detection later triggers processQueue through the connected broadcast. Connecting does
     * nothing, because the pending connected broadcast starts the queue.
     */
    fun print() {
        when (connectionState) {
            ConnectionState.Connected -> {
                // With a non-OK state a query is sent instead of data; an OK reply then reaches
                // onPrinterStatusChanged, and the next print() call sends the queue.
                if (printerState != PrinterState.OK) {
                    Toast.makeText(this, printerState.toLocalString(this), Toast.LENGTH_SHORT)
                        .show()
                    queryCommand()
                } else {
                    processQueue()
                }
            }
            ConnectionState.Error,ConnectionState.Disconnected ->
                open()
            else -> null
        }
    }

    /**
     * Sends at most one task per call; further tasks go out when later broadcasts call it again.
     */
    private fun processQueue() {
        Thread {
            if (connectionState == ConnectionState.Connected && currentPrinterCommand != null) {
                // Only tasks in the detected language are eligible, and tasks already being sent
                // are skipped by a search running in another processQueue thread.
                val task = printCommands.firstOrNull {
                    it.commandType == currentPrinterCommand && !it.isPrinting
                }
                task?.let {
                    // Flagged before the write so that a search running at the same time passes
                    // over this task.
                    it.isPrinting = true
                    // On success the task leaves the queue, and the broadcast names it through the
                    // TaskId extra.
                    if (sendDataImmediately(it.data)) {
                        printCommands.remove(it)
                        sendBroadcast(Intent(ACTION_TASKS_CHANGED).apply {
                            putExtra("TaskId", it.id)
                        })
                    } else {
                        // On failure the flag is cleared so the task can be sent again by a later
                        // processQueue call.
                        it.isPrinting = false
                    }
                }
            }
        }.start()
    }

    /**
     * Returns false both when there is no port and when the write throws, so callers handle these
     * two cases the same way.
     */
    private fun sendDataImmediately(data: Vector<Byte>): Boolean {
        port?.let {
            try {
                it.writeDataImmediately(data, 0, data.size)
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
                printerStatusHandler.post { Toast.makeText(this, ex.localizedMessage, Toast.LENGTH_SHORT).show() }
            }
        }
        return false
    }

    /**
     * Received by this service's own receiver as well as other listeners, e.g.
     * CONN_STATE_CONNECTED sets Connected and starts processQueue.
     */
    private fun sendStateBroadcast(state: Int) {
        val intent = Intent(ACTION_CONNECTION_STATE)
        intent.putExtra(STATE, state)
        intent.putExtra(DEVICE_ID, DefaultPrinterId)
        sendBroadcast(intent)
    }

    /**
     * Sends the status query of the detected language on a worker thread. The answer arrives later
     * through the reader and handlePrintStatusChange, not as a return value.
     */
    fun queryPrinterStatus() {
        // With no detected language there is no query format to send. open() runs detection
        // instead, unless a connection is already detecting.
        if (currentPrinterCommand == null) {
            if (connectionState != ConnectionState.Connected) open()
            return
        }

        // If currentPrinterCommand changes to another type after the check above, that type's
        // branch runs; a null value sends nothing.
        Thread {
            if (currentPrinterCommand == PrinterCommandType.ESC) {
                val data = Vector<Byte>(esc.size)
                var i = 0
                val cnt = esc.size
                while (i < cnt) {
                    data.add(esc[i])
                    i++
                }
                sendDataImmediately(data)
            } else if (currentPrinterCommand == PrinterCommandType.TSC) {
                val data = Vector<Byte>(tsc.size)
                var i = 0
                val cnt = tsc.size
                while (i < cnt) {
                    data.add(tsc[i])
                    i++
                }
                sendDataImmediately(data)
            } else if (currentPrinterCommand == PrinterCommandType.CPCL) {
                val data = Vector<Byte>(cpcl.size)
                var i = 0
                val cnt = cpcl.size
                while (i < cnt) {
                    data.add(cpcl[i])
                    i++
                }
                sendDataImmediately(data)
            }
        }.start()
    }

    /**
     * Detects the command language. Each query is followed by a two-second wait: TSC at 0 s, ESC
     * at 2 s, CPCL at 4 s, and at 6 s the connection is marked failed if nothing has replied.
     */
    private fun queryCommand() {
        // The reader starts before any query is written, so that a fast reply is not lost.
        reader = PrinterReader()
        reader?.start()

        Thread {
            var data: Vector<Byte>

            // 首先发送tsc的查询码,发送了查询命令之后等待2s，
            // 没有回应的话则发送esc的查询,再没有回应，发送cpcl的查询，还是没有回应则认定为打印机为未知型号
            currentPrinterCommand = null
            // Set before sending, so handlePrintStatusChange reads a TSC reply as TSC.
            sendCommand = tsc
            data = Vector(tsc.size)
            var i = 0
            val cnt = tsc.size
            while (i < cnt) {
                data.add(tsc[i])
                i++
            }
            sendDataImmediately(data)

            // A single-thread scheduler runs each step after the previous one; the steps are
            // passed as Runnables, so they run on the pool thread.
            val t = ThreadFactoryBuilder("Timer")
            val scheduledThreadPool = ScheduledThreadPoolExecutor(1, t)
            // The first step runs 2 s after the TSC query and gives up unless TSC has been
            // detected.
            scheduledThreadPool.schedule(t.newThread(Runnable {

                // currentPrinterCommand is set by handlePrintStatusChange on the main looper when a
                // reply arrives. Each timed step checks it so a printer that has already answered
                // is not probed again.
                if (currentPrinterCommand != null && currentPrinterCommand == PrinterCommandType.TSC) {
                    scheduledThreadPool.shutdown()
                    return@Runnable
                }

                Log.e(TAG, Thread.currentThread().name)
                sendCommand = esc
                data = Vector(esc.size)
                var i = 0
                val cnt = esc.size
                while (i < cnt) {
                    data.add(esc[i])
                    i++
                }

                sendDataImmediately(data)
                // The second step runs 4 s after the start; an ESC or TSC reply stops it before
                // the CPCL query.
                scheduledThreadPool.schedule(t.newThread(Runnable {
                    if (currentPrinterCommand != null && (currentPrinterCommand == PrinterCommandType.ESC ||
                                currentPrinterCommand == PrinterCommandType.TSC)
                    ) {
                        scheduledThreadPool.shutdown()
                        return@Runnable
                    }

                    Log.e(TAG, Thread.currentThread().name)
                    sendCommand = cpcl
                    data = Vector(cpcl.size)
                    var i = 0
                    val cnt = cpcl.size
                    while (i < cnt) {
                        data.add(cpcl[i])
                        i++
                    }
                    sendDataImmediately(data)

                    // The last step runs 6 s after the start. If reader is still set and no
                    // language was found, the connection is closed and CONN_STATE_FAILED is
                    // broadcast, which the receiver turns into Error.
                    scheduledThreadPool.schedule(t.newThread(Runnable {
                        scheduledThreadPool.shutdown()
                        // A reader that is still set means that this connection was opened by
                        // queryCommand.
                        if (currentPrinterCommand == null && reader != null) {
                            close()
                            sendStateBroadcast(CONN_STATE_FAILED)
                        }
                    }), 2000, TimeUnit.MILLISECONDS)
                }), 2000, TimeUnit.MILLISECONDS)
            }), 2000, TimeUnit.MILLISECONDS)
        }.start()
    }

    /**
     * The reply is read according to the last query sent: the first reply after a query only fixes
     * the language, and later replies are status bytes.
     */
    private fun handlePrintStatusChange(msg: Message) {
        if (msg.what == READ_DATA) {
            val length = msg.data.getInt(READ_DATA_CNT)
            val data = msg.data.getByteArray(READ_BUFFER_ARRAY)
            if (data != null) {
                // bit 4 of the first status byte
                val result = (data[0].toInt() and 0x10) shr 4;

                // A TSC reply longer than one byte is not read as status; it only triggers the
                // next queue step.
                if (sendCommand == tsc) {// 缺纸和开盖都是共用一个状态字节，所以要先判断下是什么指令查询的状态
                    // Any reply to the TSC query during detection, whatever its bytes, picks TSC.
                    if (currentPrinterCommand == null) {
                        currentPrinterCommand = PrinterCommandType.TSC
                        sendStateBroadcast(CONN_STATE_CONNECTED)
                    } else if (length == 1) {
                        // The checks run in order, so byte 0x05 reports PaperError even though the
                        // cover bit is also set.
                        if (data[0] and TSC_STATE_PAPER_ERR > 0) {
                            onPrinterStatusChanged(PrinterState.PaperError)// 缺纸
                        } else if (data[0] and TSC_STATE_COVER_OPEN > 0) {
                            onPrinterStatusChanged(PrinterState.CoverOpen)// 开盖
                        } else if (data[0] and TSC_STATE_ERR_OCCURS != 0.toByte()) {
                            onPrinterStatusChanged(PrinterState.Error)// 出错
                        } else {
                            onPrinterStatusChanged(PrinterState.OK)
                        }
                    } else {
                        // Every CPCL and TSC reply that is not a single byte, and every ESC reply
                        // with bit 4 clear, ends here, so processQueue runs again.
                        sendBroadcast(Intent(ACTION_QUERY_PRINTER_STATE).apply {
                            putExtra(DEVICE_ID, DefaultPrinterId)
                        })
                    }
                } else if (sendCommand == esc) {
                    if (currentPrinterCommand == null) {
                        currentPrinterCommand = PrinterCommandType.ESC
                        sendStateBroadcast(CONN_STATE_CONNECTED)
                    } else if (result == 0) {
                        sendBroadcast(Intent(ACTION_QUERY_PRINTER_STATE).apply {
                            putExtra(DEVICE_ID, DefaultPrinterId)
                        })
                    } else if (result == 1) {
                        if (data[0] and ESC_STATE_PAPER_ERR > 0) {
                            onPrinterStatusChanged(PrinterState.PaperError)// 缺纸
                        } else if (data[0] and ESC_STATE_COVER_OPEN > 0) {
                            onPrinterStatusChanged(PrinterState.CoverOpen)// 开盖
                        } else if (data[0] and ESC_STATE_ERR_OCCURS > 0) {
                            onPrinterStatusChanged(PrinterState.Error)// 出错
                        } else {
                            onPrinterStatusChanged(PrinterState.OK)
                        }
                    }
                } else if (sendCommand == cpcl) {
                    if (currentPrinterCommand == null) {
                        currentPrinterCommand = PrinterCommandType.CPCL
                        sendStateBroadcast(CONN_STATE_CONNECTED)
                    } else if (length == 1) {
                        // CPCL status is compared as a whole byte value and not bit by bit; any
                        // value other than these two counts as OK.
                        if (data[0] == CPCL_STATE_PAPER_ERR.toByte())
                            onPrinterStatusChanged(PrinterState.PaperError) // 缺纸
                        else if (data[0] == CPCL_STATE_COVER_OPEN.toByte())
                            onPrinterStatusChanged(PrinterState.CoverOpen) // 开盖
                        else
                            onPrinterStatusChanged(PrinterState.OK)
                    } else {
                        sendBroadcast(Intent(ACTION_QUERY_PRINTER_STATE).apply {
                            putExtra(DEVICE_ID, DefaultPrinterId)
                        })
                    }
                }
            }
        }
    }

    /**
     * Toasts and broadcasts only when the state actually changes, so repeated identical replies
     * stay silent.
     */
    private fun onPrinterStatusChanged(state: PrinterState) {
        if (printerState != state) {
            printerState = state
            Toast.makeText(this, state.toLocalString(this), Toast.LENGTH_SHORT).show()
            sendBroadcast(Intent(ACTION_PRINTER_STATE))
        }
    }

    /**
     * Unlike addTask, this sends no ACTION_TASKS_CHANGED broadcast.
     */
    fun clearTasks() {
        printCommands.clear()
    }

    fun getTasks(): List<PrintTaskSummary> {
        // A new formatter is made on each call, so calls from different threads never share one.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return printCommands.map {
            PrintTaskSummary(
                it.id,
                it.name,
                it.commandType,
                format.format(it.printTime)
            )
        }
    }

    fun removeTask(id: String) {
        // Ids are matched ignoring case; only the first match is removed, and no broadcast is
        // sent.
        printCommands.firstOrNull { it.id.equals(id, true) }?.let {
            printCommands.remove(it)
        }
    }
}
