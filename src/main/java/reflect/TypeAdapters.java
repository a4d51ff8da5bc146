/*
 * Static table of Gson type-adapter factories built once when the class loads. Each constant pairs
 * a class, or a primitive and its wrapper, with an adapter from TypeAdapterBuilder selected by an
 * int. The helpers newFactory and newPairFactory pass kind 0, a few entries call the constructors
 * directly with kind 1, and some builders are stored as plain fields without a factory.
 */
package reflect;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import json.TypeAdapterBuilder;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class TypeAdapters
{
  /**
   * Some entries pass the builder itself and others its build() result; both are accepted as a
   * TypeAdapter.
   */
  public static final SingleTypeFactory CLASS_FACTORY = newFactory(
      Class.class,
      new TypeAdapterBuilder(11).build());

  public static final SingleTypeFactory BITSET_FACTORY = newFactory(
      BitSet.class,
      new TypeAdapterBuilder(21).build());

  public static final TypeAdapterBuilder ADAPTER_KIND_23 = new TypeAdapterBuilder(23);
  /**
   * A pair factory answers for both the primitive class, such as Boolean.TYPE, and its wrapper, so
   * boolean and Boolean fields share one adapter.
   */
  public static final PairTypeFactory BOOLEAN_PAIR_FACTORY = newPairFactory(
      Boolean.TYPE,
      Boolean.class,
      new TypeAdapterBuilder(22));

  public static final PairTypeFactory BYTE_PAIR_FACTORY = newPairFactory(
      Byte.TYPE,
      Byte.class,
      new TypeAdapterBuilder(24));

  public static final PairTypeFactory SHORT_PAIR_FACTORY = newPairFactory(
      Short.TYPE,
      Short.class,
      new TypeAdapterBuilder(25));

  public static final PairTypeFactory INTEGER_PAIR_FACTORY = newPairFactory(
      Integer.TYPE,
      Integer.class,
      new TypeAdapterBuilder(26));

  public static final SingleTypeFactory ATOMIC_INTEGER_FACTORY = newFactory(
      AtomicInteger.class,
      new TypeAdapterBuilder(27).build());

  public static final SingleTypeFactory ATOMIC_BOOLEAN_FACTORY = newFactory(
      AtomicBoolean.class,
      new TypeAdapterBuilder(28).build());

  public static final SingleTypeFactory ATOMIC_INTEGER_ARRAY_FACTORY = newFactory(
      AtomicIntegerArray.class,
      new TypeAdapterBuilder(1).build());

  public static final TypeAdapterBuilder NUMBER_FACTORY_BASE = new TypeAdapterBuilder(2);

  public static final PairTypeFactory CHARACTER_PAIR_FACTORY = newPairFactory(
      Character.TYPE,
      Character.class,
      new TypeAdapterBuilder(5));

  public static final TypeAdapterBuilder ADAPTER_KIND_7 = new TypeAdapterBuilder(7);
  public static final TypeAdapterBuilder ADAPTER_KIND_8 = new TypeAdapterBuilder(8);
  public static final TypeAdapterBuilder ADAPTER_KIND_9 = new TypeAdapterBuilder(9);

  public static final SingleTypeFactory STRING_FACTORY = newFactory(
      String.class,
      new TypeAdapterBuilder(6));

  public static final SingleTypeFactory STRING_BUILDER_FACTORY = newFactory(
      StringBuilder.class,
      new TypeAdapterBuilder(10));

  public static final SingleTypeFactory STRING_BUFFER_FACTORY = newFactory(
      StringBuffer.class,
      new TypeAdapterBuilder(12));

  public static final SingleTypeFactory URL_FACTORY = newFactory(
      URL.class,
      new TypeAdapterBuilder(13));

  public static final SingleTypeFactory URI_FACTORY = newFactory(
      URI.class,
      new TypeAdapterBuilder(14));

  /**
   * Uses the constructor with kind 1 instead of newFactory's 0.
   */
  public static final SingleTypeFactory INET_ADDRESS_FACTORY = new SingleTypeFactory(
      InetAddress.class,
      new TypeAdapterBuilder(15),
      1);

  public static final SingleTypeFactory UUID_FACTORY = newFactory(
      UUID.class,
      new TypeAdapterBuilder(16));

  public static final SingleTypeFactory CURRENCY_FACTORY = newFactory(
      Currency.class,
      new TypeAdapterBuilder(17).build());

  /**
   * With kind 1 only toString changes, listing Calendar before GregorianCalendar; matching stays
   * exact, so other Calendar subclasses are not matched.
   */
  public static final PairTypeFactory CALENDAR_PAIR_FACTORY = new PairTypeFactory(
      Calendar.class,
      GregorianCalendar.class,
      new TypeAdapterBuilder(18),
      1);

  public static final SingleTypeFactory LOCALE_FACTORY = newFactory(
      Locale.class,
      new TypeAdapterBuilder(19));

  /**
   * Must stay above JSON_ELEMENT_FACTORY: static fields initialize in text order, and a forward
   * reference by simple name would not compile.
   */
  public static final TypeAdapterBuilder JSON_ELEMENT_ADAPTER = new TypeAdapterBuilder(20);
  public static final SingleTypeFactory JSON_ELEMENT_FACTORY = new SingleTypeFactory(
      JsonElement.class,
      JSON_ELEMENT_ADAPTER,
      1);

  public static final MultiKindFactory ENUM_FACTORY_VALUE = new MultiKindFactory(2);

  /**
   * Passes kind 0 for the one-class factory.
   */
  public static SingleTypeFactory newFactory(Class _type, TypeAdapter adapter)
  {
    return new SingleTypeFactory(_type, adapter, 0);
  }

  /**
   * Takes the primitive first and the wrapper second; with kind 0, toString prints them the other
   * way round.
   */
  public static PairTypeFactory newPairFactory(Class primitiveType, Class wrapperType, TypeAdapter adapter)
  {
    return new PairTypeFactory(
        primitiveType,
        wrapperType,
        adapter,
        0);
  }
}
