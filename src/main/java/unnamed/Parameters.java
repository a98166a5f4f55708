/*
 * A Ktor parameters collection backed by StringValuesImpl. Both constructor arguments go to the
 * superclass unchanged, and toString puts "Parameters " in front of the entries.
 */
package unnamed;

import java.util.Map;

public final class Parameters extends io.ktor.util.StringValuesImpl implements io.ktor.http.Parameters
{
	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder("Parameters ");
		sb.append(entries());
		return sb.toString();
	}

	public Parameters(boolean validate, Map values)
	{
		super(validate, values);
	}
}
