/*
 * Builds label-printer command sequences with the gprinter LabelCommand class: a material box tag,
 * a test page, and a check of template names. Each builder returns the LabelCommand from apply,
 * with commands queued in call order. Setup (size, gap, direction, reference, clear) comes before
 * drawing, and print, sound, drawer and status query come last. Label captions are localized
 * through I18n.
 */
package com.taldetia.rohanpda.printing

import com.gprinter.command.EscCommand
import com.gprinter.command.LabelCommand
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.I18n
import com.taldetia.rohanpda.utility.contains
import kotlin.math.roundToInt

/**
 * 打印助手
 */
object PrintHelper {
  /** 命令行打印时，支持名称列表 */
  private val supportedPrintTemplates = arrayOf("BoxTag")

  /** 箱签 */
  fun printBoxTag(box: MaterialBox) = LabelCommand().apply {
    addSize(75, 50) // sets label size
    addGap(2) // sets the vertical interval(mm)
    // The box tag prints BACKWARD while printTest uses FORWARD, so the two layouts are set up in
    // opposite directions.
    addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL)
    //设置打印原点
    addReference(0, 0)
    addTear(EscCommand.ENABLE.ON); // enable peeler mode
    //清除打印缓冲区
    addCls()
    // Draw QRCode
    addQRCode(210, 40, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, box.code)
    //Draw text
    addText(150, 200, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.box_code) + ": " + box.code)
    // Text rows sit at x=150 and step 30 apart, from y=200 down to y=350.
    addText(150, 230, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_batch_number) + ": " + box.vendorBatchNumber)
    // Optional fields are skipped when null, but each row keeps its fixed y, so a missing material
    // code leaves a blank line at y=260 instead of moving later rows up.
    box.materialCode?.let { addText(150, 260, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_material) + ": " + it) }
    box.materialName?.let { addText(150, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_name) + ": " + it) }
    box.materialSpecification?.let { addText(150, 320, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_specification) + ": " + it) }
    // Quantity is rounded to the nearest whole number, e.g. 12.5 prints as 13 and 12.4 as 12; a
    // NaN quantity makes roundToInt throw.
    addText(150, 350, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_quantity) + ": " + box.quantity.roundToInt())
    // The production line shares the quantity row at x=350 and is drawn only when the name is not
    // blank.
    box.productionUnitName?.let { if (it.isNotBlank()) {
      addText(350, 350, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.lab_production_line) + ": " + box.productionUnitName)
    }}
    // print label
    addPrint(1, 1);
    //打印标签后 蜂鸣器响
    addSound(2, 100);

    addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

    // Queued after the print, sound and drawer commands, so the printer reports its state once the
    // label job has been sent.
    addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
  }

  /**
   * Unlike printBoxTag, this queues a status query right after setup as well as at the end.
   */
  fun printTest() = LabelCommand().apply {
    addSize(75, 50) // sets label size
    addGap(2) // sets the vertical interval(mm)
    addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
    addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

    //设置打印原点
    addReference(0, 0)
    addTear(EscCommand.ENABLE.ON); // enable peeler mode
    //清除打印缓冲区
    addCls()
    //Draw text
    addText(10, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.msg_welcome_to_jims))
    addText(10, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, I18n.getString(R.string.msg_this_is_a_printer_test_page))

    // Draw QRCode
    addQRCode(10, 100, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, "http://www.printer-test.example")

    // Draw barcode
    add1DBarcode(10, 240, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, "ABC-123456789")

    // MUL表示XY方向放大倍x
    addText(10, 350, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, "简体字")

    // Each sample sits on row y=350, at x=10, 100 and 190, with its own font type, so one page
    // shows how each character set renders.
    addText(100, 350, LabelCommand.FONTTYPE.TRADITIONAL_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, "繁體字")

    addText(190, 350, LabelCommand.FONTTYPE.KOREAN, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, "한국어")

    // print label
    addPrint(1, 1);
    //打印标签后 蜂鸣器响
    addSound(2, 100);

    addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

    addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
  }

  /** 由名称判断是否支持 */
  fun isSupported(printTemplateCode: String) = supportedPrintTemplates.contains(printTemplateCode, true)
}
