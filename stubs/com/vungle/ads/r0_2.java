// Stand-in for an obfuscated class of the Vungle (Liftoff) ads SDK, which no registry here serves: a type that app/tasks/GenericDispatchTask
// passes to the SDK's steps; nothing creates one here.
package com.vungle.ads;

public class r0_2 {
}
