package com.eldedor.app.core.foundation
