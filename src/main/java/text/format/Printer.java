/*
 * Declares appending an instant, with its chronology, offset, zone and locale, to a StringBuilder,
 * plus an estimate of the output length.
 */
package text.format;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;

public interface Printer
{
	void print(StringBuilder buf, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

	int estimatePrintedLength();
}
