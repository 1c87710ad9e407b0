// Stand-in for the Sentry SDK class io.sentry.hints.h_2 (obfuscated hint marker; not served): used as a type only.
package io.sentry.hints

interface h_2
