package unnamed;

/**
 * Continuation for a suspending call on client; the saved fields hold the call's local state while
 * it is suspended.
 */
public final class SuspendContinuation3 extends SuspendStep {
   public Object result;
   public int label;
   public final ServiceClient client;
   public JsonPayload savedPayload;
   public CallScope savedScope;
   public PendingRequest savedRequest;
   public String savedText;
   public ServiceClient savedClient;
   public int savedIndex;


   public SuspendContinuation3(ServiceClient client, SuspendStep completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      // Setting the sign bit flags a resume. updateJob gets null arguments, so its state must come
      // from the saved fields.
      this.label |= Integer.MIN_VALUE;
      return this.client.updateJob(this, null, null);
   }
}
