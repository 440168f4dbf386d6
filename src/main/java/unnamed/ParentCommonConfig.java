/*
 * Value holder for four fields whose serialized keys come from the @SerialKey annotations; equals,
 * hashCode and toString cover every field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParentCommonConfig {
   @SerialKey("nofill_urls")
   public final List<String> noFillUrls;
   @SerialKey("refresh_interval")
   public final long refreshIntervalInSeconds;
   @SerialKey("gws_query_id")
   public final String gwsQueryId;
   @SerialKey("response_info_extras")
   public final ResponseInfo responseInfoExtras;

   public ParentCommonConfig(ArrayList<String> noFillUrls, long refreshIntervalInSeconds,
         String gwsQueryId, ResponseInfo responseInfoExtras) {
      this.noFillUrls = noFillUrls;
      this.refreshIntervalInSeconds = refreshIntervalInSeconds;
      this.gwsQueryId = gwsQueryId;
      this.responseInfoExtras = responseInfoExtras;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ParentCommonConfig) {
         ParentCommonConfig config = (ParentCommonConfig) other;
         // The interval is compared with ==, and the other three fields through nv2.j.
         return nv2.j(this.noFillUrls, config.noFillUrls) && this.refreshIntervalInSeconds ==
               config.refreshIntervalInSeconds && nv2.j(this.gwsQueryId, config.gwsQueryId) &&
               nv2.j(this.responseInfoExtras, config.responseInfoExtras);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Starts from the list hash times 31, folds in the interval, then gwsQueryId via
      // HashUtil.combine, and adds the hash of responseInfoExtras.data. A null list or null extras
      // throws NullPointerException here.
      int hash = AdEnumUtils.hashLong(this.noFillUrls.hashCode() * 31, this.refreshIntervalInSeconds, 31);
      hash = HashUtil.combine(hash, this.gwsQueryId);
      return hash + this.responseInfoExtras.data.hashCode();
   }

   @Override
   public String toString() {
      // Fields are read into locals, then appended in declaration order, e.g.
      // "ParentCommonConfig(noFillUrls=[], refreshIntervalInSeconds=30, ...)".
      List<String> urls = this.noFillUrls;
      long interval = this.refreshIntervalInSeconds;
      String queryId = this.gwsQueryId;
      ResponseInfo extras = this.responseInfoExtras;
      StringBuilder sb = new StringBuilder("ParentCommonConfig(noFillUrls=");
      sb.append(urls);
      sb.append(", refreshIntervalInSeconds=");
      sb.append(interval);
      sb.append(", gwsQueryId=");
      sb.append(queryId);
      sb.append(", responseInfoExtras=");
      sb.append(extras);
      sb.append(")");
      return sb.toString();
   }
}
