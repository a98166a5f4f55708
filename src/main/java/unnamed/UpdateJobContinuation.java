/*
 * Holds the suspended state of LorroRiaClient.updateJob between resumptions: a resume label, the
 * last result, and fields that keep payload, client, request, text and index across suspension
 * points. Each resumption re-enters updateJob with this object.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import kotlinx.serialization.json.JsonObject;

public final class UpdateJobContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final LorroRiaClient client;
   public JsonObject savedPayload;
   public HttpClient savedScope;
   public HttpRequestBuilder savedRequest;
   public String savedText;
   public LorroRiaClient savedClient;
   public int savedIndex;


   public UpdateJobContinuation(LorroRiaClient client, BaseContinuation completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this continuation as being resumed, so updateJob reuses it and
      // its saved fields instead of treating the call as new.
      this.label |= Integer.MIN_VALUE;
      // The null arguments are not used on resumption; the real inputs come from the saved fields.
      return this.client.updateJob(null, null, this);
   }
}
