// Stand-ins for the serialization runtime's types that qt's element reads name: the serializers
// module (bq1), the deserialization strategy (ky0), the descriptors (oo1, r12) and the decoder (z00).
package unnamed

interface bq1

interface ky0

interface oo1

interface r12

interface z00
