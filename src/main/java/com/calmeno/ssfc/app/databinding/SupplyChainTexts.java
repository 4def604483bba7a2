package com.calmeno.ssfc.app.databinding;

import java.util.Locale;

/** Texts that the supply-chain bindings build from their beans. */
final class SupplyChainTexts {

  private SupplyChainTexts() {
  }

  /** The parts that are set, joined by the separator. */
  static String join(String separator, String... parts) {
    StringBuilder builder = new StringBuilder();
    for (String part : parts) {
      if (part == null || part.isEmpty()) {
        continue;
      }
      if (builder.length() > 0) {
        builder.append(separator);
      }
      builder.append(part);
    }
    return builder.toString();
  }

  /** A goods' goodsStatus as its name. */
  static String goodsStatusName(int status) {
    switch (status) {
      case 1: return "审核中";
      case 2: return "已驳回";
      case 3: return "在售";
      case 4: return "待售";
      case 5: return "待发布";
      default: return "";
    }
  }

  /** A price the server gives in hundredths: 1250 is "￥12.50". */
  static String price(Integer hundredths) {
    return String.format(Locale.ROOT, "￥%.2f", (hundredths == null ? 0 : hundredths) / 100.0);
  }
}
