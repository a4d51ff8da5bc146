/*
 * Joins a list of Joda-Time period printer/parser pairs into one object that is both a
 * PeriodPrinter and a PeriodParser. The constructor splits the pairs into two arrays, flattening
 * any nested CompositeFormatter into its own elements. Printing runs every printer in list order
 * into the same output. Parsing chains the text position through the parsers in order and stops
 * once one returns a negative position.
 */
package text.format;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadablePeriod;
import org.joda.time.format.PeriodParser;
import org.joda.time.format.PeriodPrinter;

public final class CompositeFormatter implements PeriodPrinter, PeriodParser {

    /**
     * Either array is null rather than empty when no element of that side was supplied.
     */
    public final PeriodPrinter[] printers;
    public final PeriodParser[] parsers;

    // elementPairs holds printer/parser pairs: printer at even index, parser at the following odd index
    public CompositeFormatter(List elementPairs) {
        List<PeriodPrinter> printerList = new ArrayList<>();
        List<PeriodParser> parserList = new ArrayList<>();

        int min = elementPairs.size();
        // The list must have even size, with a printer then a parser for each pair; an odd size
        // makes get(i + 1) throw IndexOutOfBoundsException. For example, [p1, q1, p2, q2] yields
        // printers [p1, p2] and parsers [q1, q2].
        for (int i=0; i<min; i+=2) {
            Object printerObj = elementPairs.get(i);
            if (printerObj instanceof PeriodPrinter) {
                // A nested composite adds its elements rather than itself, so the arrays stay one
                // level deep. Slots that are neither a printer nor a parser, including null, are
                // skipped.
                if (printerObj instanceof CompositeFormatter) {
                    PeriodPrinter[] printers = ((CompositeFormatter) printerObj).printers;
                    if (printers != null) {
                        for (int j=0; j<printers.length; j++) {
                            printerList.add(printers[j]);
                        }
                    }
                } else {
                    printerList.add((PeriodPrinter) printerObj);
                }
            }

            Object parserObj = elementPairs.get(i + 1);
            if (parserObj instanceof PeriodParser) {
                if (parserObj instanceof CompositeFormatter) {
                    PeriodParser[] parsers = ((CompositeFormatter) parserObj).parsers;
                    if (parsers != null) {
                        for (int j=0; j<parsers.length; j++) {
                            parserList.add(parsers[j]);
                        }
                    }
                } else {
                    parserList.add((PeriodParser) parserObj);
                }
            }
        }

        if (printerList.size() <= 0) {
            printers = null;
        } else {
            printers = (PeriodPrinter[]) printerList.toArray(new PeriodPrinter[printerList.size()]);
        }

        if (parserList.size() <= 0) {
            parsers = null;
        } else {
            parsers = (PeriodParser[]) parserList.toArray(new PeriodParser[parserList.size()]);
        }
    }

    // PeriodPrinter methods
    // -----------------------------------------------------------------------

    @Override
    public final void printTo(StringBuffer buf, ReadablePeriod instant, Locale locale) {
        for (PeriodPrinter printer : printers) {
            printer.printTo(buf, instant, locale);
        }
    }

    @Override
    public final void printTo(Writer out, ReadablePeriod instant, Locale locale) throws IOException {
        for (PeriodPrinter printer : printers) {
            printer.printTo(out, instant, locale);
        }
    }

    @Override
    public final int calculatePrintedLength(final ReadablePeriod partial, final Locale locale) {
        PeriodPrinter[] printers = this.printers;
        int len = printers.length;
        int sum = 0;
        while (--len >= 0) {
            sum += printers[len].calculatePrintedLength(partial, locale);
        }
        return sum;
    }

    @Override
    public final int countFieldsToPrint(final ReadablePeriod partial, final int maxLen, final Locale locale) {
        PeriodPrinter[] printers = this.printers;
        int len = printers.length;
        int count = 0;
        // maxLen is checked only between printers, each printer is asked with Integer.MAX_VALUE,
        // and counting starts from the last printer. With maxLen 1 and printers counting 2 then 3,
        // only the last is asked and 3 is returned.
        while (count < maxLen && --len >= 0) {
            count += printers[len].countFieldsToPrint(partial, Integer.MAX_VALUE, locale);
        }
        return count;
    }

    // PeriodParser methods
    // -----------------------------------------------------------------------

    @Override
    public final int parseInto(ReadWritablePeriod partial, String text, int position, Locale locale) {
        PeriodParser[] parsers = this.parsers;
        if (parsers == null) {
            throw new UnsupportedOperationException();
        }
        int len = parsers.length;
        // A negative position signals failure; it ends the loop and is returned as is. For
        // example, from start 0 the first parser returns 3, the second starts at 3 and returns -4,
        // so -4 is returned.
        for (int i=0; i < len && position >= 0; i++) {
            position = parsers[i].parseInto(partial, text, position, locale);
        }
        return position;
    }
}
