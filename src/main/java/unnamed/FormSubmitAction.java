/*
 * Builds one map of named fields from five state values and passes it to a suspend sink, with the
 * layout picked by a variant byte fixed at construction. Variant 0 sends five plain strings, and
 * variant 1 turns quantity and unit cost into numbers. Any other variant sends account data with
 * an optional phone and the role names as a JSON array. Values are read when invoke runs, not when
 * the object is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.JsonArray;

public final class FormSubmitAction implements Producer {
   /**
    * Only 0 and 1 have their own layout; every other value falls through to the account layout in
    * the default branch.
    */
   public final byte variant;
   public final SuspendFunction1 sink;
   public final StateSource firstValue;
   public final StateSource secondValue;
   public final StateSource thirdValue;
   public final StateSource fourthValue;
   public final StateSource fifthValue;

   public FormSubmitAction(SuspendFunction1 sink, StateSource firstValue, StateSource secondValue, StateSource thirdValue, StateSource fourthValue, StateSource fifthValue, byte variant) {
      this.variant = variant;
      this.sink = sink;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.fourthValue = fourthValue;
      this.fifthValue = fifthValue;
   }

   @Override
   public final Object invoke() {
      StateValue fifth = this.fifthValue;
      StateValue fourth = this.fourthValue;
      StateValue third = this.thirdValue;
      StateValue second = this.secondValue;
      StateValue first = this.firstValue;
      SuspendFunction1 sink = this.sink;
      // Each branch casts the state values to the types it expects, so the sources passed in must
      // match the chosen variant.
      switch(this.variant) {
      case 0: {
         Pair[] pairs = new Pair[5];
         pairs[0] = new Pair("kind", (String) first.getValue());
         pairs[1] = new Pair("brand", (String) second.getValue());
         pairs[2] = new Pair("model", (String) third.getValue());
         pairs[3] = new Pair("serial", (String) fourth.getValue());
         pairs[4] = new Pair("notes", (String) fifth.getValue());
         sink.invoke(IntentLogger.toMap(pairs));
         break;
      }
      case 1: {
         Pair[] pairs = new Pair[5];
         pairs[0] = new Pair("part_id", (String) first.getValue());
         // Integer.parseInt throws NumberFormatException on empty or non-digit text such as "2a",
         // and the sink is then never invoked.
         Integer quantity = Integer.parseInt((String) second.getValue());
         pairs[1] = new Pair("quantity", quantity);
         // For example "15000" becomes 15000L; any text that is not a whole number fails here, as
         // the quantity does above.
         Long unitCost = Long.parseLong((String) third.getValue());
         pairs[2] = new Pair("unit_cost", unitCost);
         pairs[3] = new Pair("shop", (String) fourth.getValue());
         pairs[4] = new Pair("purchased_at", (String) fifth.getValue());
         sink.invoke(IntentLogger.toMap(pairs));
         break;
      }
      default: {
         Pair name = new Pair("name", (String) first.getValue());
         Pair username = new Pair("username", (String) second.getValue());
         String phoneValue = (String) third.getValue();
         // A blank phone number is sent as null
         String phone = StringUtils.isBlank(phoneValue) ? null : phoneValue;
         Pair phonePair = new Pair("phone", phone);
         Pair password = new Pair("password", (String) fourth.getValue());
         // The fifth source must hold a List of String for this variant.
         Iterable roleNames = (List) fifth.getValue();
         // Because a List is a Collection, the initial capacity is the list's size; 10 is used
         // only for iterables that are not collections.
         ArrayList roles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roleNames, 10));
         for (String role : (Iterable<String>) roleNames) {
            roles.add(JsonPrimitives.jsonPrimitive(role));
         }

         Pair[] pairs = new Pair[5];
         pairs[0] = name;
         pairs[1] = username;
         pairs[2] = phonePair;
         pairs[3] = password;
         // A roles list of ["admin", "tech"] is sent as a JSON array of two string primitives.
         JsonArray roleList = new JsonArray(roles);
         pairs[4] = new Pair("roles", roleList);
         sink.invoke(IntentLogger.toMap(pairs));
      }
      }

      // Every branch that reaches this point returns the same shared empty result.
      return EmptyResult.INSTANCE;
   }
}
