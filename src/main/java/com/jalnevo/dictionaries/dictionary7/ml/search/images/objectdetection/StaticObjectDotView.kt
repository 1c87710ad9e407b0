package com.jalnevo.dictionaries.dictionary7.ml.search.images.objectdetection

import app.overlay.PageIndicatorDot

/** The photo screen's dots, named as the activity names them; they are [PageIndicatorDot]s. */
typealias StaticObjectDotView = PageIndicatorDot
